/*
 * Tests the Register form. Each bad field must get its own error and start nothing, and a missing
 * network must show the internet message. A good form must store the member and start Feedback.
 * After its round trip with FeedService, it must keep the device id, dept id and package type that
 * FeedService answers.
 */
package com.zalletra.lectro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.zalletra.lectro.FeedStandIn;
import com.zalletra.lectro.R;
import com.zalletra.lectro.utils.HCUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public FeedStandIn feed = new FeedStandIn();

    private Register activity;

    @Before
    public void open() {
        // The ANDROID_ID is set before the activity is built, so it is in place whenever Register
        // reads it. The last test expects this same value back as Device_id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        activity = Robolectric.buildActivity(Register.class).setup().get();
    }

    /**
     * Each call fills all three fields and then submits, so one call tests one form state.
     */
    private void fill(String name, String mobile, String address) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_mobile_number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_address)).setText(address);
        activity.findViewById(R.id.tv_submit).performClick();
    }

    private CharSequence error(int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void eachBadFieldGetsItsError() {
        // Each of the first three fills changes one field from the good form: a shorter name, then
        // a nine-digit mobile, then an empty address.
        fill("Raj", "9876543210", "12 Main Road");
        assertEquals("Enter valid name", error(R.id.et_name));
        fill("Ravi Kumar", "987654321", "12 Main Road");
        assertEquals("Enter valid mobile number", error(R.id.et_mobile_number));
        fill("Ravi Kumar", "9876543210", "");
        assertEquals("Enter your address", error(R.id.et_address));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noConnectionShowsTheInternetMessage() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the case that ConnectionDetector and ConnectivityManager
        // callers read as not connected.
        shadowOf(cm).setActiveNetworkInfo(null);
        fill("Ravi Kumar", "9876543210", "12 Main Road");
        assertEquals(activity.getString(R.string.internet_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goodFormSavesTheMemberAndOpensFeedback() {
        fill("Ravi Kumar", "9876543210", "12 Main Road");
        assertEquals("Ravi Kumar", HCUtils.get_mem_NamePreference(activity));
        assertEquals("9876543210", HCUtils.get_mem_MobilePreference(activity));
        assertTrue(HCUtils.getLoginVerifyPreferences(activity));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void goodFormIsRegisteredWithTheFeedService() throws InterruptedException {
        fill("Ravi Kumar", "9876543210", "12 Main Road");
        // Advances the main looper clock by three seconds, so main-thread tasks posted or delayed
        // within that span run. await then polls until Device_id is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FeedStandIn.await(() -> !activity.get_mem_DevIDPreference1("Device_id", "").isEmpty());

        assertEquals("a1b2c3", activity.get_mem_DevIDPreference1("Device_id", ""));
        // "7" and "Free" are the values FeedStandIn gives FeedService.start, which returns them as
        // Dept_ID and PackageType in the LoginChk record.
        assertEquals("7", activity.get_mem_DeptIDPreference1("dept_id", ""));
        assertEquals("Free", activity.get_Package_typePreference1("package_type", ""));
        // USERID is checked by substring, so the test does not depend on the field order or on the
        // other fields of the stored text.
        assertTrue(activity.getSetting("USERID", "").contains("\"MOBILE_NO\":\"9876543210\""));
    }
}

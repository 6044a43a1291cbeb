/*
 * Checks HCUtils helpers with a Register activity as context: opening URLs, the e-mail and
 * date-of-birth rules, and reading the device id.
 */
package com.zalletra.lectro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalletra.lectro.activities.Register;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HCUtilsTest {

    private Register activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Register.class).setup().get();
    }

    @Test
    public void openURLViewsOnlyAValidUrl() {
        // A string that is not a URL must start no activity. A valid one must be sent as
        // ACTION_VIEW with the parsed Uri as its data.
        HCUtils.openURL(activity, "not a url");
        assertNull(shadowOf(activity).getNextStartedActivity());

        HCUtils.openURL(activity, "https://example.com/help");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/help"), view.getData());
    }

    @Test
    public void emailAndDateRules() {
        assertTrue(HCUtils.isEmailValid("ravi.kumar@mail.example.in"));
        // A domain with no dotted suffix must be rejected.
        assertFalse(HCUtils.isEmailValid("ravi.kumar@mail"));

        // Dashed day-month-year must become a month abbreviation, a slash-separated date must give
        // an empty string, and a bare year must come back unchanged.
        assertEquals("25-Dec-1990", HCUtils.getFormattedDOB("25-12-1990"));
        assertEquals("", HCUtils.getFormattedDOB("25/Dec/1990"));
        assertEquals("1990", HCUtils.getFormattedDOB("1990"));
    }

    @Test
    public void deviceIdFallsBackToAndroidId() {
        // getdeviceid is expected to return the ANDROID_ID set here.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "f00dcafe");
        assertEquals("f00dcafe", HCUtils.getdeviceid(activity));
    }
}

/*
 * Exercises CommonActivity helpers through a Register instance. Sharing must build a chooser, and
 * member data must land in HCPreference1 until cleardata empties it. GET and POST requests must
 * reach FeedService or be reported as failed, and the network check must follow the
 * ConnectivityManager state.
 */
package com.zalletra.lectro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.zalletra.lectro.FeedStandIn;
import com.zalletra.lectro.activities.Register;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    @Rule
    public FeedStandIn feed = new FeedStandIn();

    private Register activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Register.class).setup().get();
    }

    @Test
    public void shareAllOffersAChooserAroundTheText() {
        CommonActivity.shareAll(activity, "Lectro", "Try this app");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the SEND intent as its EXTRA_INTENT, so the title, type and text are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Lectro", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Try this app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void memberDataIsKeptInHCPreference1UntilCleared() {
        HCUtils.set_mem_AddressPreference(activity, "12 Main Road");
        HCUtils.setLoginVerifyPreferences(activity, true);
        activity.setSetting("USERID", "u-17");
        activity.set_Work_IDPreference1("work_id", "w-3");

        // Reading the file directly shows that the HCUtils setters and the activity's own setters
        // write to the same preferences file.
        SharedPreferences kept = activity.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        assertEquals("12 Main Road", kept.getString("address", ""));
        assertEquals("u-17", activity.getSetting("USERID", ""));
        assertEquals("w-3", kept.getString("work_id", ""));
        assertTrue(HCUtils.getLoginVerifyPreferences(activity));

        // After cleardata the whole file is empty and login verify reads false. A missing USERID
        // then gives back the default that was passed, "none".
        CommonActivity.cleardata(activity);
        assertTrue(kept.getAll().isEmpty());
        assertFalse(HCUtils.getLoginVerifyPreferences(activity));
        assertEquals("none", activity.getSetting("USERID", "none"));
    }

    @Test
    public void doGetRequestHandsTheAnswerToTheScreen() throws InterruptedException {
        // FeedService answers LoginChk only to POST, so this test passes only if doGetRequest
        // sends the body set here by POST.
        activity.setPostData("{\"IMEI\":\"dev-9\",\"MobileNo\":\"9000000001\",\"UserName\":\"Asha Rao\"}");
        activity.doGetRequest(Constant.BASE_URL + Constant.login, Register.RESULT_CODE);
        FeedStandIn.await(() -> !activity.get_mem_DevIDPreference1("Device_id", "").isEmpty());
        assertEquals("dev-9", activity.get_mem_DevIDPreference1("Device_id", ""));
        assertEquals("Free", activity.get_Package_typePreference1("package_type", ""));
    }

    /** Register, noting each failure that CommonActivity reports to it. */
    public static class FailureWatch extends Register {
        final List<Integer> failures = new ArrayList<>();

        @Override
        protected void onFailedRequest(String url, String message, int returnCode) {
            super.onFailedRequest(url, message, returnCode);
            failures.add(returnCode);
        }
    }

    @Test
    public void aRequestThatGetsNoAnswerIsReportedAsFailed() throws InterruptedException {
        FailureWatch watch = Robolectric.buildActivity(FailureWatch.class).setup().get();
        // NoSuchMethod falls through to FeedService's 404 branch. The distinct codes 1 and 2 let
        // the assertion tell both failures apart in whatever order they arrive.
        watch.doPostRequest(Constant.BASE_URL + "NoSuchMethod", 1);
        watch.doGetRequest(Constant.BASE_URL + "NoSuchMethod", 2);
        FeedStandIn.await(() -> watch.failures.size() == 2);
        assertTrue(watch.failures.containsAll(List.of(1, 2)));
    }

    @Test
    public void withoutANetworkCheckingFailsAndNetInfoSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network, so the check passes until the
        // network info is cleared.
        assertTrue(activity.checknetwork());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(activity.checknetwork());
        // The expected text has two spaces after the comma and must match exactly.
        activity.netInfo(activity);
        assertEquals("Please,  make sure Internet is connected !!", ShadowToast.getTextOfLatestToast());
    }
}

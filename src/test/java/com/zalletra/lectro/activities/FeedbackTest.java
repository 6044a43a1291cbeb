/*
 * Drives Feedback through Robolectric. A blank entry must get the field error, and a real entry
 * must travel to the local FeedService and come back as a toast.
 */
package com.zalletra.lectro.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalletra.lectro.FeedStandIn;
import com.zalletra.lectro.R;
import com.zalletra.lectro.utils.HCUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public FeedStandIn feed = new FeedStandIn();

    @Test
    public void emptyFeedbackIsRefusedOnTheField() {
        Feedback activity = Robolectric.buildActivity(Feedback.class).setup().get();
        EditText field = activity.findViewById(R.id.et_feedback);
        field.setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("Enter your feedback", field.getError());
    }

    @Test
    public void feedbackReachesTheFeedServiceAndItsAnswerIsShown() throws InterruptedException {
        // Name and mobile are stored first because Feedback reads both from preferences into the
        // posted JSON. FeedService.saveFeed takes the posted UserName when no member is registered
        // under that mobile.
        HCUtils.set_mem_NamePreference(RuntimeEnvironment.getApplication(), "Ravi Kumar");
        HCUtils.set_mem_MobilePreference(RuntimeEnvironment.getApplication(), "9876543210");
        Feedback activity = Robolectric.buildActivity(Feedback.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("Great app");
        activity.findViewById(R.id.tv_submit).performClick();

        FeedStandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // "1 in all" holds because each test starts a fresh FeedService, so this is the first
        // feedback kept for that mobile.
        assertEquals("Feedback \"Great app\" kept for Ravi Kumar (1 in all)", ShadowToast.getTextOfLatestToast());
    }
}

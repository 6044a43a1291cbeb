package com.zalletra.lectro.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zalletra.lectro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFeedbackIsRefusedOnTheField() {
        Feedback activity = Robolectric.buildActivity(Feedback.class).setup().get();
        EditText field = activity.findViewById(R.id.et_feedback);
        field.setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("Enter your feedback", field.getError());
    }
}

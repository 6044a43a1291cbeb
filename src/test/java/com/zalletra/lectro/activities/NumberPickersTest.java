/*
 * Checks that the picker in NumberPickers spans 1 to 100 and that a value change updates the label
 * and shows a toast.
 */
package com.zalletra.lectro.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalletra.lectro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberPickersTest {

    @Test
    public void changingThePickerShowsTheNumber() {
        NumberPickers activity = Robolectric.buildActivity(NumberPickers.class).setup().get();
        NumberPicker picker = activity.findViewById(R.id.number_picker);
        assertEquals(1, picker.getMinValue());
        assertEquals(100, picker.getMaxValue());

        picker.setValue(42);
        // The listener is called by hand because NumberPicker.setValue does not notify the change
        // listener. Its arguments are the old value 1 and the new value 42.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, 42);

        assertEquals("Selected number : 42", ((TextView) activity.findViewById(R.id.tv_selected_number)).getText().toString());
        assertEquals("selected number 42", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Shows a number picker limited to 1 to 100 and reports each new choice both as a short toast and
 * in a text view. onCreate inflates the layout, finds both views and attaches the listener, so the
 * listener can only use the text view after onCreate has run.
 */
package com.zalletra.lectro.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletra.lectro.R;

public class NumberPickers extends AppCompatActivity {

    TextView tv_selected_number;
    int sel_number;


    NumberPicker.OnValueChangeListener onValueChangeListener=new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(final NumberPicker picker, int oldVal, int newVal) {
            Toast.makeText(NumberPickers.this, "selected number "+picker.getValue(),Toast.LENGTH_SHORT).show();
            // The value is read from the picker rather than from newVal; both hold the value just
            // chosen, and it is kept in sel_number.
            sel_number=picker.getValue();
            tv_selected_number.setText("Selected number : "+sel_number);

        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_pickers);

        tv_selected_number=findViewById(R.id.tv_selected_number);
        NumberPicker numberPicker = findViewById(R.id.number_picker);

        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(100);

        numberPicker.setOnValueChangedListener(onValueChangeListener);


    }

}

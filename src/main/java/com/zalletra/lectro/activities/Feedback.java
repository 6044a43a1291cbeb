/*
 * Collects feedback text and rejects it when it is blank. With an active network, it posts the
 * text with the stored member mobile number and name as a JSON object to the save_feed address
 * through the inherited doPostRequest. CommonActivity later hands the answer and the request code
 * to onFinishRequest, which shows only this screen's answers as a short toast. The
 * ConnectionDetector is created in onCreate, so onClick relies on onCreate having run first.
 */
package com.zalletra.lectro.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalletra.lectro.R;
import com.zalletra.lectro.utils.CommonActivity;
import com.zalletra.lectro.utils.ConnectionDetector;
import com.zalletra.lectro.utils.Constant;
import com.zalletra.lectro.utils.HCUtils;

import java.util.LinkedHashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Feedback extends CommonActivity implements View.OnClickListener {

    Context mContext;
    TextView tv_submit;
    EditText et_feedback;
    /**
     * Request code given to doPostRequest and matched in onFinishRequest, so this screen reacts
     * only to its own answers.
     */
    public static final int RESULT_CODE = 300;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        mContext = this;
        cd = new ConnectionDetector(mContext);
        et_feedback = findViewById(R.id.et_feedback);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_submit) {
            // Trimming makes spaces-only input count as empty, so "   " becomes "" and gets the
            // field error instead of being sent.
            String feedback = et_feedback.getText().toString().trim();
            if (feedback.isEmpty()) {
                et_feedback.setError("Enter your feedback");
            } else if (cd.isConnected()) {
                // LinkedHashMap keeps insertion order, so the JSON keys come out as MobileNo,
                // UserName, feedback. The body goes to setPostData before doPostRequest is given
                // the URL.
                LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
                parameters.put("MobileNo", HCUtils.get_mem_MobilePreference(mContext));
                parameters.put("UserName", HCUtils.get_mem_NamePreference(mContext));
                parameters.put("feedback", feedback);
                setPostData(new Gson().toJson(parameters));
                doPostRequest(Constant.BASE_URL + Constant.save_feed, RESULT_CODE);
            } else {
                HCUtils.showToastShort(mContext, getResources().getString(R.string.internet_msg));
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onFinishRequest(String response, int returnCode) {
        // The CommonActivity handling runs first, and then the answer is toasted unchanged.
        super.onFinishRequest(response, returnCode);
        if (returnCode == RESULT_CODE) {
            HCUtils.showToastShort(mContext, response);
        }
    }
}

/*
 * Collects a name, a ten-digit mobile number and an address, validates them, stores name and
 * mobile in the shared preferences file, and posts them with the device ID as JSON to the login
 * endpoint through CommonActivity's request helpers. Feedback is opened as soon as the post is
 * scheduled, without waiting for the reply. When a reply arrives, onFinishRequest saves the raw
 * payload and the department, device and package fields of each returned record into preferences.
 * Fonts come from Calligraphy, configured in onCreate and attached in attachBaseContext.
 */
package com.zalletra.lectro.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalletra.lectro.R;
import com.zalletra.lectro.utils.CommonActivity;
import com.zalletra.lectro.utils.ConnectionDetector;
import com.zalletra.lectro.utils.Constant;
import com.zalletra.lectro.utils.HCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Register extends CommonActivity implements  View.OnClickListener{

    Context mContext;
    TextView tv_submit,tv_resendPassword;
    EditText et_mobile_number,et_name,et_address;
    ProgressDialog pd;
    /**
     * Required mobile number length, used both to hide the keyboard while typing and in
     * validation.
     */
    final int maxLength=10;
    String mobile_number="",name="",address="",dept_id="",device_id="",mobile_number1="",user_name="",package_type="",IMEINo="";
    /**
     * Request code passed to doPostRequest and compared in onFinishRequest to tell this reply
     * apart from others.
     */
    public static final int RESULT_CODE=200;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so that the inflated views pick up the default font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Poppins-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        setContentView(R.layout.activity_register);

        mContext=this;
        pd= HCUtils.initializeProgressDialog(mContext);
        cd=new ConnectionDetector(mContext);
        // Read once at start and sent later as the IMEI parameter.
        IMEINo= HCUtils.getdeviceid(mContext);
        initializeView();

    }
    public void initializeView(){

            et_mobile_number=findViewById(R.id.et_mobile_number);
            et_name=findViewById(R.id.et_name);
            et_address=findViewById(R.id.et_address);
            et_mobile_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires only when the length is exactly 10, so the keyboard is hidden as the
                    // tenth digit arrives.
                    if(s.length()==maxLength){
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_mobile_number.getWindowToken(), 0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tv_submit=findViewById(R.id.tv_submit);
            tv_resendPassword=findViewById(R.id.tv_resendPassword);

            tv_submit.setOnClickListener(this);
            tv_resendPassword.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Only the submit view has an action; clicks on tv_resendPassword reach this method but do
        // nothing.
        if (v == tv_submit) {
            submit_data();
        }
    }

    public void submit_data(){

        mobile_number = et_mobile_number.getText().toString().trim();
        name = et_name.getText().toString().trim();
        address=et_address.getText().toString();
           // Checks run in order and stop at the first failure, so only one field shows an error
           // at a time; for example, a three-letter name fails here even if the number is valid.
           // Name and mobile are trimmed, but address is not.
           if(name.isEmpty()||name.length()<4){
            et_name.setError("Enter valid name");
           }else if(mobile_number.isEmpty() ||mobile_number.length()!=maxLength){
            et_mobile_number.setError("Enter valid mobile number");
           }else if(address.equals("")&&address.isEmpty()){
            et_address.setError("Enter your address");
           }else if(cd.isConnected()){
            HCUtils.set_mem_NamePreference(mContext,name);
             HCUtils.set_mem_MobilePreference(mContext,mobile_number);
               HCUtils.setLoginVerifyPreferences(mContext,true);
               submitData();

               // Starts Feedback right after scheduling the post; the reply is still delivered to
               // this activity's callbacks.
               Intent i2=new Intent(mContext,Feedback.class);
               startActivity(i2);
           } else{
               HCUtils.showToastShort(mContext,getResources().getString(R.string.internet_msg));
           }
    }
    private void submitData(){

            processbarShow();

            // Waits 3000 ms on a main-thread handler before building and sending the request, with
            // the dialog showing during the wait.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            // LinkedHashMap keeps insertion order, so Gson writes the keys as
                            // IMEI, MobileNo, UserName, address.
                            LinkedHashMap parameters = new LinkedHashMap();

                            parameters.put("IMEI",IMEINo);
                            parameters.put("MobileNo",mobile_number);
                            parameters.put("UserName",name);
                            parameters.put("address",address);

                           Log.d("parameters_posted",String.valueOf(parameters));

                            if (checknetwork()) {

                                setPostData(new Gson().toJson(parameters));
                                doPostRequest(Constant.BASE_URL + Constant.login, RESULT_CODE);
                                Log.d("url_register",Constant.BASE_URL + Constant.login);
                                // The post runs asynchronously, so the dialog closes as soon as
                                // the request starts, not when the reply comes.
                                processbarDismiss();
                            } else {
                                netInfo(mContext);
                                processbarDismiss();
                            }

                            processbarDismiss();

                        }
                    }, 3000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onFinishRequest(String response, int returnCode) {
        super.onFinishRequest(response, returnCode);
        // pd is the dialog created by HCUtils; the one shown by processbarShow is a separate
        // object.
        pd.dismiss();

        if (returnCode == RESULT_CODE) {
            // The whole "d" payload string is stored as USERID before any parsing.
            setSetting("USERID",response);
            try {


                ArrayList<HashMap<String, String>> memberList = new ArrayList<HashMap<String, String>>();
                memberList.clear();

                // Expects a JSON array; anything else throws into the catch below, leaving every
                // key except USERID as it was.
                JSONArray jArray = new JSONArray(response);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonMember = jArray.getJSONObject(i);
                    HashMap<String, String> member = new HashMap<String, String>();

                    // Each record is kept as its JSON text under key "i" and read back with
                    // optString("i") in the next loop.
                    member.put("i", "" + jsonMember);

                    memberList.add(member);
                }
                for (int i = 0; i < memberList.size(); i++) {

                    String Member_Entry = memberList.get(i).toString();
                    JSONObject Member_Object = new JSONObject(Member_Entry);
                    String MemberData = Member_Object.optString("i");
                    JSONObject Member_Record = new JSONObject(MemberData);


                    // Fields missing from a record become empty strings through optString; when
                    // there are several records, the values of the last one remain stored.
                    dept_id = Member_Record.optString("Dept_ID");
                    device_id=Member_Record.optString("Device_id");
                    mobile_number1=Member_Record.optString("MOBILE_NO");
                    user_name=Member_Record.optString("UserName");
                    package_type=Member_Record.optString("PackageType");

                    // Device_id, dept_id and package_type land in the shared HCPreference1 file
                    // and can be read back with any of CommonActivity's getters using the same
                    // key.
                    set_mem_DevIDPreference1("Device_id",device_id.toString());
                    set_mem_DeptIDPreference1("dept_id",dept_id.toString());
                    set_Package_typePreference1("package_type",package_type.toString());

                    HCUtils.setLoginVerifyPreferences(mContext,true);
                }

            } catch (Exception exc) {
                exc.printStackTrace();
            }

        }


    }

    @Override
    protected void onFailedRequest(String url, String message, int returnCode) {
        super.onFailedRequest(url, message, returnCode);
        // Closes the dialog; the failure itself is not shown to the user.
        pd.dismiss();
    }



}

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
    final int maxLength=10;
    String mobile_number="",name="",address="",dept_id="",device_id="",mobile_number1="",user_name="",package_type="",IMEINo="";
    public static final int RESULT_CODE=200;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Poppins-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        setContentView(R.layout.activity_register);

        mContext=this;
        pd= HCUtils.initializeProgressDialog(mContext);
        cd=new ConnectionDetector(mContext);
        IMEINo= HCUtils.getdeviceid(mContext);
        initializeView();

    }
    public void initializeView(){

            et_mobile_number=(EditText)findViewById(R.id.et_mobile_number);
            et_name=(EditText)findViewById(R.id.et_name);
            et_address=(EditText)findViewById(R.id.et_address);
            et_mobile_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length()==10){
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_mobile_number.getWindowToken(), 0);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            tv_submit=(TextView) findViewById(R.id.tv_submit);
            tv_resendPassword=(TextView) findViewById(R.id.tv_resendPassword);

            tv_submit.setOnClickListener(this);
            tv_resendPassword.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if (v == tv_submit) {
            submit_data();
        }
    }

    public void submit_data(){

        mobile_number = et_mobile_number.getText().toString().trim();
        name = et_name.getText().toString().trim();
        address=et_address.getText().toString();
           if(name.isEmpty()||name.length()<4){
            et_name.setError("Enter valid name");
           }else if(mobile_number.isEmpty() ||mobile_number.length()!=10){
            et_mobile_number.setError("Enter valid mobile number");
           }else if(address.equals("")&&address.isEmpty()){
            et_address.setError("Enter your address");
           }else if(cd.isConnected()){
            HCUtils.set_mem_NamePreference(mContext,name);
             HCUtils.set_mem_MobilePreference(mContext,mobile_number);
               HCUtils.setLoginVerifyPreferences(mContext,true);
               submitData();

               Intent i2=new Intent(mContext,Feedback.class);
               startActivity(i2);
           } else{
               HCUtils.showToastShort(mContext,getResources().getString(R.string.internet_msg));
           }
    }
    private void submitData(){

            processbarShow();

            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            LinkedHashMap ALR = new LinkedHashMap();

                            ALR.put("IMEI",IMEINo);
                            ALR.put("MobileNo",mobile_number);
                            ALR.put("UserName",name);
                            ALR.put("address",address);

                           Log.d("parameters_posted",String.valueOf(ALR));

                            if (checknetwork()) {

                                String ss = new Gson().toJson(ALR);
                                setPostData(ss);
                                doPostRequest(Constant.BASE_URL + Constant.login, RESULT_CODE);
                                Log.d("url_register",Constant.BASE_URL + Constant.login);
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
        pd.dismiss();

        if (returnCode == RESULT_CODE) {
            setSetting("USERID",response);
            try {


                ArrayList<HashMap<String, String>> eList = new ArrayList<HashMap<String, String>>();
                eList.clear();

                JSONArray jArray = new JSONArray(response);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonTask = jArray.getJSONObject(i);
                    HashMap<String, String> event = new HashMap<String, String>();

                    event.put("i", "" + jsonTask);

                    eList.add(event);
                }
                for (int i = 0; i < eList.size(); i++) {

                    String Day_of_week_Array = eList.get(i).toString();
                    JSONObject Event_Object_1 = new JSONObject(Day_of_week_Array);
                    String EventData_1 = Event_Object_1.optString("i");
                    JSONObject Event_Description = new JSONObject(EventData_1);
                    String index = Integer.toString(i);


                    dept_id = Event_Description.optString("Dept_ID");
                    device_id=Event_Description.optString("Device_id");
                    mobile_number1=Event_Description.optString("MOBILE_NO");
                    user_name=Event_Description.optString("UserName");
                    package_type=Event_Description.optString("PackageType");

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
        pd.dismiss();
    }



}

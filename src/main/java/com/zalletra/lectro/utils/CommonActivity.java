/*
 * Base activity that gives subclasses a JSON-over-HTTP request cycle, progress dialogs, a
 * connectivity check and string storage in the HCPreference1 preferences file. A subclass stores a
 * body with setPostData, calls doPostRequest or doGetRequest with a URL and a request code, and
 * then receives onFinishRequest with the "d" field of the JSON reply, or onFailedRequest when no
 * 200 body came back. Network work runs on an AsyncTask background thread, while both callbacks
 * run on the main thread. The body, the progress dialog and the preferences file are state shared
 * by every caller in the activity.
 */
package com.zalletra.lectro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CommonActivity extends AppCompatActivity {
    /**
     * Request body kept between setPostData and the background request. It is not cleared
     * afterwards, so a later request reuses it unless it is replaced; null means the POST carries
     * no entity.
     */
    private String mPostData;

    /**
     * Holds the dialog most recently created by processbarShow or progressbarShow;
     * processbarDismiss closes only that one.
     */
    ProgressDialog progressDialog;

    protected void setPostData(String data) {
        mPostData = data;
    }

    //Show the progress bar as loader for authenticating only
    protected void processbarShow() {

        // A new dialog is created on each call, so calling twice without dismissing leaves the
        // first one showing with no reference to it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle("Please wait.");
        progressDialog.setMessage("Authenticating...");
        progressDialog.show();
    }

    //Show the progress bar as loader for other method without authenticating only
    protected void progressbarShow() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    //Dismiss the progress bar
    protected void processbarDismiss() {

        // Throws NullPointerException if neither show method has been called on this activity yet.
        progressDialog.dismiss();
    }

    //Check conntivity
    protected boolean checknetwork() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so both the null case and
        // the connected state are checked.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }

        return false;
    }

    public void netInfo(Context c) {
        Toast.makeText(c, "Please,  make sure Internet is connected !!", Toast.LENGTH_SHORT).show();
    }
    //Keyboard hide
    protected static void hideKeyboard(Activity activity) {
        // Each check guards the next call, so an activity without a window returns quietly instead
        // of throwing.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private static ConnectionDetector cd;


    //post method with asynctask for post the data into webservice
    protected void doPostRequest(final String url, final int returnCode) {

        // doInBackground runs postRequest off the main thread; onPostExecute runs on the main
        // thread, so the callbacks can touch views.
        new AsyncTask<Void, String, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return postRequest(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Null covers timeouts, thrown exceptions and any status other than 200 alike, all
                // reported with the same message.
                if (result == null) {
                    onFailedRequest(url, "Request failed", returnCode);
                    return;
                }
                try {
                    Log.d("result",result);
                    // A reply that is not a JSON object, or whose "d" is empty, produces no
                    // callback at all.
                    parseResponse(result, returnCode);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    //post method for post the data into webservice
    private String postRequest(String url) {
        String response = null;
        // Both timeouts are in milliseconds from Constant; 30000 allows 30 seconds to connect and
        // 30 seconds of silence while reading.
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, Constant.CONN_TIME_OUT);
        HttpConnectionParams.setSoTimeout(httpParameters, Constant.READ_TIME_OUT);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);

        if (Constant.SHOULD_LOG_SHOW) {
            System.out.println(url);
            System.out.println("/////////// post data ///////////");
            System.out.println(mPostData);
            System.out.println("/////////////////////////////////");
        }

        HttpPost post = new HttpPost(url);
        try {
            if (mPostData != null) {
                // The body is encoded as UTF-8 and marked as JSON.
                StringEntity entity = new StringEntity(mPostData, HTTP.UTF_8);
                entity.setContentType("application/json");
                post.setEntity(entity);
            }

            // The JSON header is added even when no entity was set.
            post.addHeader("Content-Type", "application/json");
            HttpResponse httpResponse = httpClient.execute(post);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            if (Constant.SHOULD_LOG_SHOW) {
                System.out.println("/////////// RESPONSE ///////////");
                System.out.println("Status Code: " + statusCode);
                System.out.println("Reason Phrase: " + httpResponse.getStatusLine().getReasonPhrase());
                System.out.println("////////////////////////////////");
            }

            // Only status 200 yields a body; a 500, for example, returns null even if the server
            // sent text.
            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity res = httpResponse.getEntity();
                response = EntityUtils.toString(res);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Runs on every path, so each request uses its own client and releases its connections
            // when done.
            httpClient.getConnectionManager().shutdown();
        }

        return response;
    }


    private void parseResponse(String response, int returnCode) {
        String responseData ="";
        try {
            // Expects a wrapper object such as {"d": ...}. optString gives "" when d is missing
            // and the text "null" when d is JSON null, and both cases are filtered out below.
            JSONObject jsonObject = new JSONObject(response);
            responseData = jsonObject.optString("d");
            if (!responseData.equals("null") && responseData != null && !responseData.isEmpty()) {
                // Passes on the string of d, not the whole reply, so subclasses parse that inner
                // value themselves.
                onFinishRequest(responseData, returnCode);
            }
            Log.d("responseData",responseData);
        } catch (Exception e) {
            // Parse errors are only printed; no failure callback follows.
            e.printStackTrace();
        }
    }


    //Finish Request or webservice call..
    protected void onFinishRequest(String response, int returnCode) {
    }

    //Failed Request or webservice call..
    protected void onFailedRequest(String response, String error,
                                   int returnCode) {

    }


    //get method with asynctask for post the data into webservice
    protected void doGetRequest(final String url, final int returnCode) {

        // Same flow as doPostRequest, but it calls getRequest and also prints the reply to
        // standard output.
        new AsyncTask<Void, String, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return getRequest(url);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result == null) {
                    onFailedRequest(url, "Request failed", returnCode);
                    return;
                }
                try {

                    System.out.println(result);
                    Log.d("result",result);
                    parseResponse(result, returnCode);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }




    //get method for post the data into webservice
    private String getRequest(String url) {
        // Builds the same request as postRequest, an HttpPost carrying the stored body and a JSON
        // header, with the same timeouts and status handling.
        String response = null;
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, Constant.CONN_TIME_OUT);
        HttpConnectionParams.setSoTimeout(httpParameters, Constant.READ_TIME_OUT);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);

        if (Constant.SHOULD_LOG_SHOW) {
            System.out.println(url);
            System.out.println("/////////// post data ///////////");
            System.out.println(mPostData);
            System.out.println("/////////////////////////////////");
        }

        HttpPost post = new HttpPost(url);
        try {
            if (mPostData != null) {
                StringEntity entity = new StringEntity(mPostData, HTTP.UTF_8);
                entity.setContentType("application/json");
                post.setEntity(entity);
            }

            post.addHeader("Content-Type", "application/json");
            HttpResponse httpResponse = httpClient.execute(post);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            if (Constant.SHOULD_LOG_SHOW) {
                System.out.println("/////////// RESPONSE ///////////");
                System.out.println("Status Code: " + statusCode);
                System.out.println("Reason Phrase: " + httpResponse.getStatusLine().getReasonPhrase());
                System.out.println("////////////////////////////////");
            }

            if (statusCode == HttpStatus.SC_OK) {
                HttpEntity res = httpResponse.getEntity();
                response = EntityUtils.toString(res);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return response;
    }



    //Share the data through the all social media sharing apps
    public static void shareAll(Context context,String tittle,String text){

        // Plain-text ACTION_SEND through a chooser, so the user picks the receiving app each time.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_TITLE, tittle);
        share.putExtra(Intent.EXTRA_TEXT, text);

        context.startActivity(Intent.createChooser(share,"Share Using"));
    }



    //Cleardata
    public static void cleardata(Context c) {

        // Removes every key in HCPreference1, including isVerified, username and mobile written by
        // HCUtils; apply writes in the background.
        SharedPreferences sharedPreferences = c.getSharedPreferences("HCPreference1",MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }
    public  void setSetting(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }

    public String getSetting(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        // Returns Default when the key has never been stored.
        String set = settings.getString(key,Default);
        return set;
    }
    /**
     * The key comes from the caller, not from the method name, so all these setters write the same
     * file and any of them can overwrite another's value with the same key; for example,
     * set_mem_DeptIDPreference1("dept_id", "7") is read back by getSetting("dept_id", "") as "7".
     */
    public void set_mem_DeptIDPreference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_mem_DeptIDPreference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }
    public void set_Package_type_Preference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_Package_type_Preference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }
    /**
     * Behaves the same as set_Package_type_Preference1; both write the caller's key into
     * HCPreference1.
     */
    public void set_Package_typePreference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_Package_typePreference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }
    public void set_mem_DevIDPreference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_mem_DevIDPreference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }
    public void set_Work_IDPreference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_Work_IDPreference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }
    public void set_Work_Preference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_Work_Preference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }
    public void set_Created_By_Preference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_Created_By_Preference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }
    public void set_Work_id_newPreference1(String key, String value) {
        SharedPreferences settings = getSharedPreferences("HCPreference1", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String get_Work_id_newPreference1(String key, String Default) {
        SharedPreferences settings = getSharedPreferences("HCPreference1",MODE_PRIVATE);
        String set = settings.getString(key,Default);
        return set;
    }

}

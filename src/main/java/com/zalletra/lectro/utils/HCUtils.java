/*
 * Static helpers used by the activities: opening links, checking emails and dates, setting up
 * dialogs and toasts, reading a device ID, and typed getters and setters for the HCPreference1
 * preferences file that CommonActivity also writes. Keys isVerified, username, mobile and address
 * are fixed here, so these values can also be reached through CommonActivity's getSetting and
 * setSetting under the same names.
 */
package com.zalletra.lectro.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HCUtils {

    public static boolean deleteStatus = false;
    static ConnectionDetector cd;
    private static Context mContext;
    ProgressDialog progressDialog;

    public static void openURL(Context context, String url) {
        URL u = null;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            Log.v("myApp", "bad url entered");
        }

        // Only a string that java.net.URL can parse is opened; a malformed one is logged and
        // ignored.
        if (u != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }

    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "[A-Za-z0-9._%+-]+@[A-Za-z0-9._-]+\\.[A-Za-z]{2,}";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    //progressDialog


    public static ProgressDialog initializeProgressDialog(Context context) {
        // The dialog cannot be closed with back or an outside touch, so callers must dismiss it
        // themselves.
        ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("Please wait");
        return pd;
    }

    protected void processDialogDismiss() {
        progressDialog.dismiss();
    }

    @SuppressLint("MissingPermission")
    public static String getdeviceid(Context context) {
        String deviceId = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The telephony ID is returned when it can be read; any exception, including a null
            // from getDeviceId hitting the equals call or a missing permission, falls back to the
            // ANDROID_ID setting.
            if (telephonyManager.getDeviceId().equals("null")) {
                deviceId = telephonyManager.getDeviceId();
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }


    public static String getFormattedDOB(String date) {
        // Strings of six characters or fewer are returned unchanged. Longer ones are read as
        // dd-MM-yyyy and rewritten with a short month name in the device locale, so a month of 02
        // becomes the abbreviated name of the second month; text that does not parse becomes "".
        if (date.length() > 6) {
            SimpleDateFormat curFormater = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy");
            Date dateObj;
            try {
                dateObj = curFormater.parse(date);
                date = postFormater.format(dateObj);
            } catch (ParseException e) {
                e.printStackTrace();
                date = "";
            }
        }
        return date;
    }


    public static void showToastShort(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Centered on screen rather than in the default toast position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public static boolean getLoginVerifyPreferences(Context c) {
        SharedPreferences sharedPreferences1 = c.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        // Stays false until setLoginVerifyPreferences stores true; Register sets it before its
        // request is sent.
        boolean isTrue = sharedPreferences1.getBoolean("isVerified", false);
        return isTrue;
    }

    public static void setLoginVerifyPreferences(Context c, boolean isTrue) {
        SharedPreferences sharedPreferences1 = c.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        editor.putBoolean("isVerified", isTrue);
        // commit stores the flag synchronously, so a read right after sees the new value.
        editor.commit();
    }

    public static void set_mem_NamePreference(Context context, String name) {
        final SharedPreferences sp1 = context.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp1.edit();
        editor.putString("username", name);
        editor.commit();
    }

    public static String get_mem_NamePreference(Context context) {
        SharedPreferences sp = context.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        // Returns an empty string when no name has been saved.
        String name = sp.getString("username", "");
        return name;
    }

    public static void set_mem_MobilePreference(Context context, String mobile) {
        final SharedPreferences sp1 = context.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp1.edit();
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public static String get_mem_MobilePreference(Context context) {
        SharedPreferences sp12 = context.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        String mobile = sp12.getString("mobile", "");
        return mobile;
    }

    public static void set_mem_AddressPreference(Context context, String address) {
        final SharedPreferences sp1 = context.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp1.edit();
        // The address is stored under "address" in the same file, so cleardata removes it too.
        editor.putString("address", address);
        editor.commit();
    }


    public static String get_mem_AddressPreference(Context context) {
        SharedPreferences sp = context.getSharedPreferences("HCPreference1", Context.MODE_PRIVATE);
        String address = sp.getString("address", "");
        return address;
    }

}

/*
 * Start-up screen that gates entry to the app. init closes on an EXIT intent; otherwise it checks
 * the phone-state, storage and camera permissions and asks for them if any is missing. Once they
 * are granted, setDeviceInfo stores the Android ID, asks Firebase for a push token and calls
 * taskServerCheck, which sends device and version data to the server. onVersionCheck then compares
 * major and minor versions to force an update, offer one, or open HomeActivity. Every other
 * outcome finishes this activity.
 */
package com.vellatia.sell.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.base.BaseApp;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.dialog.BasicDialog;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.LogManager;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.PermissionManager;
import com.vellatia.sell.home.HomeActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {

        // An intent with the EXIT action only closes this screen: returning here skips the
        // permission check and the server call.
        if (getIntent().getAction() != null && getIntent().getAction().equals("com.vellatia.sell.EXIT"))  {
            finish();
            return;
        }

        // All three permissions must already be held to go straight on; if any one is missing, the
        // request asks for all three together.
        if (PermissionManager.permissionCheck(Manifest.permission.READ_PHONE_STATE)
                && PermissionManager.permissionCheck(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionManager.permissionCheck(Manifest.permission.CAMERA)) {
            setDeviceInfo();
        } else {
            // The request code must match the case in onRequestPermissionsResult.
            PermissionManager.requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PermissionManager.BASE_PERMISSION);
        }
    }

    private void setDeviceInfo() {

        // ANDROID_ID is stored through SharedManager so that taskServerCheck can send it as
        // uniqid.
        @SuppressLint("HardwareIds")
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedManager.getInstance().setAndroidKey(androidId);
        LogManager.e("getAndroidKey", SharedManager.getInstance().getAndroidKey());

        // The listener runs asynchronously and taskServerCheck below does not wait for it, so
        // push_key carries whatever SharedManager holds when the request is built.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            // Get new Instance ID token
            String mToken = task.getResult().getToken();
            SharedManager.getInstance().setFcmKey(mToken);

            // The token is also kept under gcmKey in the private "pref" preferences.
            SharedPreferences prefs = ObserverManager.getContext().getSharedPreferences("pref", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gcmKey", mToken);
            editor.apply();

            LogManager.e("gcmKeyTest1:" + mToken);

        });


        taskServerCheck();
    }

    /**
     * Splits both version strings on dots and compares the parts as integers, major first, then
     * minor; later parts are ignored. With app version 2.3.1, server 3.0 forces an update, 1.9 or
     * 2.3.7 opens home, and 2.5 offers an optional update.
     */
    private void onVersionCheck(JSONObject jResult) {
        try {
            String version = jResult.getString("version");
            String[] appVersions = BaseApp.APP_VERSION.split("\\.");
            String[] server_version = version.split("\\.");
            if (Integer.parseInt(server_version[0]) > Integer.parseInt(appVersions[0])) {
                // A newer major version is mandatory: either answer finishes this screen, and Yes
                // opens the store listing first, so the user cannot reach home without updating.
                BasicDialog updateHighVersionDialog = new BasicDialog(new BasicDialog.DialogListener() {
                    @Override
                    public void onNoButton() {
                        finish();
                    }

                    @Override
                    public void onYesButton() {
                        ObserverManager.updateInPlayMarket();
                        finish();
                    }
                });
                updateHighVersionDialog.setCancelable(false);
                updateHighVersionDialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.dialog_force_new_version_update));
                updateHighVersionDialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
                updateHighVersionDialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
                // Shown on the fragment manager of ObserverManager's root activity, which must be
                // set and still alive.
                updateHighVersionDialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");

            } else if (Integer.parseInt(server_version[0]) < Integer.parseInt(appVersions[0])) {
                gotoHomeActivity();
            } else if (Integer.parseInt(server_version[1]) > Integer.parseInt(appVersions[1])) {
                // A newer minor version within the same major is optional: No continues to home,
                // while Yes opens the store and closes this screen.
                BasicDialog updateAscendingVersionDialog = new BasicDialog(new BasicDialog.DialogListener() {
                    @Override
                    public void onNoButton() {
                        gotoHomeActivity();
                    }

                    @Override
                    public void onYesButton() {
                        ObserverManager.updateInPlayMarket();
                        finish();
                    }
                });
                updateAscendingVersionDialog.setCancelable(false);
                updateAscendingVersionDialog.setTextContent(ObserverManager.getContext().getResources().getString(R.string.dialog_assign_new_version_update));
                updateAscendingVersionDialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
                updateAscendingVersionDialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
                updateAscendingVersionDialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
            } else {
                gotoHomeActivity();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void gotoHomeActivity() {
        // NEW_TASK with CLEAR_TASK empties the current task, so HomeActivity becomes its root and
        // back does not return here; finish also ends this instance directly.
        startActivity(new Intent(ObserverManager.getContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void taskServerCheck() {
        // The request carries uniqid (the stored Android ID), push_key (the stored FCM token), os,
        // and the app's own version.
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid",SharedManager.getInstance().getAndroidKey());
        params.put("push_key",SharedManager.getInstance().getFcmKey());
        params.put("os","android");
        params.put("version", BaseApp.APP_VERSION);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).get_version(params.getParams());

        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jResult) {
                try {
                    // rst_code 0 means success and leads to the version comparison; any other
                    // code, a missing rst_code or an exception while handling the result closes
                    // the screen.
                    int rst_code = jResult.getInt("rst_code");
                    if (rst_code == 0) {
                        onVersionCheck(jResult);
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onFailed() {
                // Without the check the app can't go on: it says so and closes, to be opened again.
                MyUtil.showToast(MyUtil.getString(R.string.toast_loading_fail));
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Granted is 0 and denied is -1, so the sum stays 0 only when no entry is denied; a single
        // denial makes it negative.
        int grantResultSum = 0;
        for (int i : grantResults) {
            grantResultSum += i;
        }
        if (grantResultSum == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // Only BASE_PERMISSION, the code init uses, resumes start-up; other request codes
                // are ignored.
                case PermissionManager.BASE_PERMISSION:
                    setDeviceInfo();
                    break;
            }
        } else {
            // After a denial the screen just shows a toast and stays open without retrying.
            Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_please_permission), Toast.LENGTH_SHORT).show();
        }
    }

    private void setListener() {

    }

}

/*
 * Static helpers for screen metrics, unit conversion, the soft keyboard, toasts, resources, dates,
 * dialing, file logging and notification state. Most of them read the application context or the
 * root activity from ObserverManager on each call, so ObserverManager must be set up before they
 * run; only the date getters and isBusinessNumber work without it. The class keeps no state of its
 * own.
 */
package com.vellatia.sell.common.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.vellatia.sell.common.ObserverManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class MyUtil {

    /**
     * Returns the raw pixel height of the root activity's default display, widened from int to
     * float.
     */
    public static float getDeviceHeight(){
        return ObserverManager.getRoot().getWindowManager().getDefaultDisplay().getHeight();
    }
    public static float getDeviceWidth(){
        return ObserverManager.getRoot().getWindowManager().getDefaultDisplay().getWidth();
    }
    /**
     * Scales by the display density and truncates: 10dp at density 2.75 gives 27.5, which is
     * returned as 27.
     */
    public static int dpToPx(float dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,ObserverManager.getContext().getResources().getDisplayMetrics());
    }
    public static int pxToDp(float px) {
        DisplayMetrics displayMetrics = ObserverManager.getContext().getResources().getDisplayMetrics();
        // Divides by densityDpi/160, the ratio of the display density to the baseline density. At
        // 480 dpi the ratio is 3.0, so 300px becomes 100dp, and any fraction is truncated.
        int dp = (int)((px) / ((float)displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT ));
        return dp;
    }
    public static int getStatusBarHeight(){
        int result = 0;
        int resourceId = ObserverManager.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and in that case the
        // reported height is 0.
        if (resourceId > 0) {
            result = ObserverManager.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public static void keyboardShow(View v){
        InputMethodManager _imm = (InputMethodManager) ObserverManager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        _imm.showSoftInput(v, 0);
    }
    public static void keyboardHide(View v){
        InputMethodManager _imm = (InputMethodManager) ObserverManager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Identifies the window through v's window token rather than through v itself.
        _imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    public static void logToFile(String fileName , String str){
        try {
            // Files go under a fixed directory at the root of shared external storage, which is
            // created along with any missing parents on first use.
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "swskv1");
            //디렉토리 폴더가 없으면 생성함
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir.getPath(), fileName + ".txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Append is false, so each call replaces the file's previous contents with str.
            FileWriter fw = new FileWriter(file.getPath(), false);
            BufferedWriter bw = new BufferedWriter(fw);
            // Closing also flushes, and runs when the write fails too.
            try {
                bw.write(str);
            } finally {
                bw.close();
                fw.close();
            }
            // Registers the written file with the media scanner so other apps can see it.
            MediaScannerConnection.scanFile(ObserverManager.getContext(), new String[]{file.toString()}, null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void showToast(String msg){
        Toast.makeText(ObserverManager.getContext(),msg,Toast.LENGTH_SHORT).show();
    }
    public static void showToastLong(String msg){
        Toast.makeText(ObserverManager.getContext(),msg,Toast.LENGTH_LONG).show();
    }
    public static boolean areNotificationsEnabled(){
        // From Android 8.0 onward, notifications count as enabled only when the app-level switch
        // is on and none of the app's channels has importance NONE, so a single blocked channel
        // makes the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) ObserverManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm.areNotificationsEnabled() == false) {
                return false;
            }
            List<NotificationChannel> channels = nm.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        }else{
            // 오레오 버전 이전인 경우
            return NotificationManagerCompat.from(ObserverManager.getContext()).areNotificationsEnabled();
        }
    }
    public static String getString(int id){
        return ObserverManager.getContext().getResources().getString(id);
    }
    public static Drawable getDrawable(int id){
        return ObserverManager.getContext().getResources().getDrawable(id);
    }
    public static int getColor(int id){
        return ObserverManager.getContext().getResources().getColor(id);
    }
    public static int getDimen(int id){
        // getDimensionPixelOffset truncates the scaled value toward zero, so 10.7px becomes 10.
        return ObserverManager.getContext().getResources().getDimensionPixelOffset(id);
    }
    public static int getCurrentYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    public static int getCurrentMonth(){
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }
    public static int getCurrentDay(){
        return Calendar.getInstance().get(Calendar.DATE);
    }
    /**
     * ACTION_DIAL opens the dialer with "tel:" plus the number prefilled but does not place the
     * call; any failure to launch it is printed and ignored.
     */
    public static void startTel(String phoneNumber) {
        try {
            ObserverManager.getRoot().startActivity(new Intent(Intent.ACTION_DIAL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION).setData(Uri.parse("tel:" + phoneNumber)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true when the string contains any of the four Hangul syllables listed; a null
     * argument throws.
     */
    public static boolean isBusinessNumber(String carnumber){
        return carnumber.contains("바") ||
                carnumber.contains("사") ||
                carnumber.contains("아") ||
                carnumber.contains("자");
    }
}

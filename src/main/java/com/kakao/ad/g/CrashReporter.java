/*
 * Collects an exception and a snapshot of the device and app state into one report object, filled
 * by createCrashData with put calls under keys from m. The throwable is screened first. When its
 * printed cause chain lacks the package prefix being checked, createCrashData returns null and no
 * report is built. Otherwise errorKey classifies the throwable, and host adds referrer fields when
 * refererUrl parses to a host. Most other fields are read fresh from the context, Build and system
 * services on each call. The context and start time are fixed at construction, while service must
 * be set through setService before a report is made.
 */
package com.kakao.ad.g;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class CrashReporter {
    /**
     * Supplies the system services, resources and package name that most device fields are read
     * from.
     */
    private final Context context;
    /**
     * Written into each report with format3339(false), so the start date is in RFC 3339 form and
     * not in UTC.
     */
    private final Time startTime;
    /**
     * When non-null, errorKey scans stack frames for web view classes and host parses this string
     * for the host field.
     */
    private String refererUrl = null;
    private String service = null;
    /**
     * Serialized to a JSON string only when it is non-null and holds at least one entry.
     */
    private Map<String, String> customData = null;
    
    public CrashReporter(Context context, Time appStartDate) {
        this.context = context;
        this.startTime = appStartDate;
    }
    
    /**
     * Reports problems as label strings instead of throwing, so the network field is never
     * missing. A connected network whose type name is MOBILE gives "mobile", and any other
     * connected type name is reported as "wifi".
     */
    private String networkType() {
        if (context == null) {
            return "Context was not given";
        }
        
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "Couldn't get the connection manager";
        }
        
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected falls through to "No network activated",
        // the same as having no network at all.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getTypeName().equals("MOBILE")) {
                return "mobile";
            }
            return "wifi";
        }
        return "No network activated";
    }
    
    /**
     * Prints the throwable's trace, then each cause's trace in turn, until getCause returns null.
     * For A caused by B, the output holds A's printed trace followed by B's.
     */
    private static String stackTraceString(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        Throwable tempError = e;
        while (tempError != null) {
            tempError.printStackTrace(printer);
            tempError = tempError.getCause();
        }
        printer.close();
        
        return writer.toString();
    }
    
    public void setService(String service) {
        this.service = service;
    }
    
    /**
     * A null throwable skips the key, host, referer and stack trace fields but still collects
     * every device field. Any exception while filling stops at that point, and the partly filled
     * report is returned.
     */
    public c createCrashData(Throwable e) {
        c reportData = new c();
        
        try {
            reportData.put(m.SERVICE, this.service);
            
            String version = com.kakao.ad.f.a.c().a();
            
            reportData.put(m.__REPORT_LIB_VERSION, version);
            
            reportData.put(m.__OS, "android");
            
            if (e != null) {
                String reportStackTrace = stackTraceString(e);
                // Exceptions whose traces never mention the checked package prefix produce no
                // report at all, so callers must handle a null result.
                if (reportStackTrace.indexOf("com.kakao.ad") == -1)
                    return null;
                
                String key = errorKey(e);
                reportData.put(m.KEY, key);
                
                // host returns "" when there is no referrer and null when the URL is malformed.
                // Both fail the isEmpty test, so the host and referer fields appear only for a URL
                // that parses.
                String host = host();
                if (!TextUtils.isEmpty(host)) {
                    reportData.put(m.HOST, host);
                    reportData.put(m.REFERER, this.refererUrl);
                }
                
                reportData.put(m.__STACK_TRACE, stackTraceString(e));
            }
            
            if (this.customData != null && customData.size() > 0) {
                reportData.put(m.__USER_CUSTOM_DATA, new JSONObject(customData).toString());
            }
            
            reportData.put(m.__PACKAGE_NAME, "com.kakao.ad.tracker");
            
            reportData.put(m.__APP_START_DATE, startTime.format3339(false));
            
            reportData.put(m.__PHONE_MODEL_ID, android.os.Build.MODEL);
            
            reportData.put(m.__BRAND, android.os.Build.BRAND);
            
            reportData.put(m.__SDK_VERSION, android.os.Build.VERSION.RELEASE);
            
            reportData.put(m.__CPU_ABI, android.os.Build.CPU_ABI);
            // CPU_ABI2 is read only on API level 8 and above.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
                reportData.put(m.__CPU_ABI2, android.os.Build.CPU_ABI2);
            }
            
            reportData.put(m.__DISPLAY, android.os.Build.DISPLAY);
            
            Configuration config = context.getApplicationContext().getResources().getConfiguration();
            // Any orientation other than portrait, including undefined, is recorded as
            // "Landscape".
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                reportData.put(m.__UI_ORIENTATION, "Portrait");
            } else {
                reportData.put(m.__UI_ORIENTATION, "Landscape");
            }
            
            reportData.put(m.__FREE_RAM_PERCENT, String.format("%.1f%%", k.a(context)));
            
            reportData.put(m.__FREE_RAM_SIZE, String.format("%.1f MB", k.b(context)));
            
            reportData.put(m.__TOTAL_RAM_SIZE, String.format("%.1f MB", k.a()));
            
            reportData.put(m.__FREE_SPACE_PERCENT, String.format("%.1f%%", i.a()));
            
            reportData.put(m.__FREE_SPACE_SIZE, String.format("%.1f GB", i.b()));
            
            reportData.put(m.__TOTAL_SPACE_SIZE, String.format("%.1f GB", i.c()));
            
            Time curTime = new Time();
            curTime.setToNow();
            reportData.put(m.__APP_CRASH_DATE, curTime.format3339(false));
            
            reportData.put(m.__INSTALLATION_ID, h.a(context));
            
            reportData.put(m.__DEVICE_FEATURES, g.a(context));
            
            reportData.put(m.__ENVIRONMENT, l.a(Environment.class));
            
            reportData.put(m.__APP_VERSION_NAME, "0.3.9");
            
            reportData.put(m.__NETWORK, networkType());
            
            reportData.put(m.__APP_VERSION_CODE, "1");
            
            // Registering with a null receiver returns the last sticky battery broadcast without
            // keeping a registration.
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            
            // A missing extra yields -1 and gives "N/A". Otherwise level 45 with scale 100 gives
            // 45/100*100, recorded as "45.0%".
            if (level == -1 || scale == -1) {
                reportData.put(m.__BATTERY_STATUS, "N/A");
            } else {
                reportData.put(m.__BATTERY_STATUS, String.format("%.1f%%", ((float) level / (float) scale) * 100.0f));
            }
            
            Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // Only AC and USB count as plugged in, so any other value, including -1 for a missing
            // extra, gives "No".
            if (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                reportData.put(m.__PLUGGED_IN, "Yes");
            } else {
                reportData.put(m.__PLUGGED_IN, "No");
            }
            
            if (Debug.isDebuggerConnected()) {
                reportData.put(m.__DEBUGGER_ATTACHED, "Yes");
            } else {
                reportData.put(m.__DEBUGGER_ATTACHED, "No");
            }
            
            Configuration confLocale = context.getApplicationContext().getResources().getConfiguration();
            reportData.put(m.__REPORT_LOCALE, confLocale.locale.getDisplayName());
            
            reportData.put(m.__TIME_ZONE, TimeZone.getTimeZone(TimeZone.getDefault().getID()).getDisplayName());
            
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            
            reportData.put(m.__SCREEN_WIDTH, Integer.toString(metrics.widthPixels));
            reportData.put(m.__SCREEN_HEIGHT, Integer.toString(metrics.heightPixels));
            
            // A missing brightness setting yields -1. The value is divided by 256, so a setting of
            // 128 is recorded as "50.0%".
            int sb = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
            reportData.put(m.__SCREEN_BRIGHTNESS, String.format("%.1f%%", (float) ((sb / 256.0) * 100)));
            
            // elapsedRealtime counts milliseconds since boot, including deep sleep. For 90061000
            // ms, minutes are 1501 % 60 = 1, hours 25 % 24 = 1 and days 1, giving "01 days 01:01".
            // The days count wraps at 365.
            long upTime = SystemClock.elapsedRealtime();
            long minutes = (upTime / (1000 * 60)) % 60;
            long hours = (upTime / (1000 * 60 * 60)) % 24;
            long days = (upTime / (1000 * 60 * 60 * 24)) % 365;
            reportData.put(m.__UPTIME, String.format("%02d days %02d:%02d", days, hours, minutes));
            
            // The symbol comes from the currency of the default locale.
            NumberFormat format = NumberFormat.getCurrencyInstance();
            
            reportData.put(m.__CURRENCY, format.getCurrency().getSymbol());
            
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            // This records only whether the device has a proximity sensor, not whether it is
            // active.
            if (proximitySensor != null) {
                reportData.put(m.__PROXIMITY_SENSOR_ENABLED, "Yes");
            } else {
                reportData.put(m.__PROXIMITY_SENSOR_ENABLED, "No");
            }
            
            reportData.put(m.__CUSTOM_LOG_DATA, f.a());
            reportData.put(m.ADFIT_ACTS_PACKAGE_NAME, context.getPackageName());
            
            String adfitActsAppVersionName = d.a(context);
            if (adfitActsAppVersionName == null) {
                adfitActsAppVersionName = "not set";
            }
            reportData.put(m.ADFIT_ACTS_APP_VERSION_NAME, adfitActsAppVersionName);
            
        } catch (Throwable error) {
            Log.e("MobileReportLib", "[createCrashData] " + error.getMessage());
        }
        
        return reportData;
    }
    
    /**
     * The web view check runs only when a referrer URL is set, and it takes precedence over type
     * checks. It looks at the top-level throwable's frames only, comparing lowercased class names
     * against "webkit" and "webview". Otherwise the instanceof checks also match subclasses, and
     * anything else is a general error.
     */
    private String errorKey(Throwable exception) {
        String errorKey = null;
        
        if (this.refererUrl != null) {
            StackTraceElement[] stackTrace = exception.getStackTrace();
            for (StackTraceElement trace : stackTrace) {
                if (trace.getClassName().toLowerCase().contains("webkit") || trace.getClassName().toLowerCase().contains("webview")) {
                    errorKey = "AND_JAVA_WEBVIEW_ERROR";
                    break;
                }
            }
        }
        
        if (errorKey == null) {
            if (exception instanceof java.lang.NullPointerException) {
                errorKey = "AND_JAVA_NULL_POINTER_ACCESS";
            } else if (exception instanceof java.lang.OutOfMemoryError) {
                errorKey = "AND_JAVA_OUT_OF_MEMORY";
            } else {
                errorKey = "AND_JAVA_GENERAL_ERROR";
            }
        }
        
        return errorKey;
    }
    
    /**
     * Returns "" when no referrer is set, the URL's host part when it parses, and null after
     * logging when the URL is malformed.
     */
    private String host() {
        if (this.refererUrl == null) {
            return "";
        }
        
        URL refererUrl = null;
        try {
            refererUrl = new URL(this.refererUrl);
        } catch (MalformedURLException e) {
            Log.d("MobileReportLib", "[getHost] " + e.getLocalizedMessage());
        }
        
        if (refererUrl != null) {
            return refererUrl.getHost();
        }
        
        return null;
    }
}

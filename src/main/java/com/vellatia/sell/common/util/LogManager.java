/*
 * Wraps Logcat error-level output so that nothing is written unless ObserverManager.isShowLog()
 * returns true at call time.
 */
package com.vellatia.sell.common.util;

import android.util.Log;

import com.vellatia.sell.common.ObserverManager;

public class LogManager {
    private final static String TAG = "HO1_TEST";
    /**
     * 로그캣 출력
     * @param obj
     */
    public static void e(Object obj) {
        if (ObserverManager.isShowLog()){
            // String.valueOf turns a null argument into the text "null" instead of failing.
            Log.e(TAG, String.valueOf(obj));
        }
    }
    /**
     * 로그캣 출력
     * @param tag
     * @param obj
     */
    public static void e(String tag, String obj){
        if(ObserverManager.isShowLog()) {
            Log.e(tag, obj);
        }
    }
}

/*
 * Stand-in for Google Play services' OnCompleteListener (Firebase's messaging server is not
 * available here).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

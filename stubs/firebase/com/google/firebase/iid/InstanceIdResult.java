/*
 * Stand-in for Firebase's InstanceIdResult (Firebase's messaging server is not available here).
 */
package com.google.firebase.iid;

/**
 * Has only getToken; Firebase's interface also has getId.
 */
public interface InstanceIdResult {
    String getToken();
}

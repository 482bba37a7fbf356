/*
 * Stand-in for FirebaseRemoteConfig, which is not served: only the type, as the project only
 * declares a field of it.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}

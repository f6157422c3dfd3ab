// Stand-in for Firebase Remote Config (firebase-config), which is not available here.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}

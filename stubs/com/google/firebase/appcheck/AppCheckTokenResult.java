// Stand-in for Firebase App Check's token result (see FirebaseAppCheck in this folder).
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
    public abstract String getToken();
}

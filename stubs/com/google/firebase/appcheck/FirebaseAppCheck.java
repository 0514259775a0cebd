// Stand-in for Firebase App Check, which no registry here serves. There is no attestation provider
// on this machine, so a token request fails the way the real SDK fails without an installed
// provider; callers then go on without the check-token header.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;
    private boolean tokenAutoRefreshEnabled;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) {
            instance = new FirebaseAppCheck();
        }
        return instance;
    }

    public void setTokenAutoRefreshEnabled(boolean enabled) {
        tokenAutoRefreshEnabled = enabled;
    }

    public Task<AppCheckTokenResult> getAppCheckToken(boolean forceRefresh) {
        return Tasks.forException(new FirebaseException("No AppCheckProvider installed."));
    }
}

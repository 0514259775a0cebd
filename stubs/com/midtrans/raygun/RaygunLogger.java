// Stand-in for the crash reporter bundled in the Midtrans payment SDK, which no registry serves:
// its logger, which writes the reporter's own errors to the Android log under its tag.
package com.midtrans.raygun;

import android.util.Log;

public class RaygunLogger {
    private static final String TAG = "Raygun4Android";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}

// Stand-in for Firebase Performance's session manager, which no registry serves: it only keeps the
// current session. f is the shrunk name of the step the app's code calls to hand it a session.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    private PerfSession perfSession;

    public static void f(SessionManager manager, Context context, PerfSession session) {
        if (session != null) {
            manager.perfSession = session;
        }
    }
}

/*
 * Supplies a clock, task queue, request queue, logger and Android Context to components.
 */
package app.measurement;

import android.content.Context;

import com.android.volley.toolbox.f_2;

import util.Clock;

public interface ServiceProvider {

    Clock getClock();

    TaskQueue getTaskQueue();

    f_2 getRequestQueue();

    DiagnosticLogger getLogger();

    Context getContext();
}

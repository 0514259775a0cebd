// Stand-in for Firebase Performance, which no registry serves: its first-draw listener.
// registerForNextDraw(view, callback, info) waits for the view's next draw, then removes the
// listener and runs the callback if it is a Runnable.
package com.google.firebase.perf.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawDoneListener implements ViewTreeObserver.OnDrawListener {
    private final View view;
    private final Object callback;
    private boolean drawn;

    private FirstDrawDoneListener(View view, Object callback) {
        this.view = view;
        this.callback = callback;
    }

    public static void registerForNextDraw(View view, Object callback, Object buildInfo) {
        view.getViewTreeObserver().addOnDrawListener(new FirstDrawDoneListener(view, callback));
    }

    @Override
    public void onDraw() {
        if (drawn) {
            return;
        }
        drawn = true;
        // A draw listener cannot be removed while the tree is drawing, so both steps are posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            view.getViewTreeObserver().removeOnDrawListener(this);
            if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
        });
    }
}

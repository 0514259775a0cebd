package coffee.fore2.fore.utils;

import android.content.Context;

import state.StateHolder;

/**
 * What a hosted screen offers: dismiss, refresh, context and state holder.
 */
public interface ScreenHost {
    void onDismiss();

    /** Closes the screen (the same as {@link #onDismiss()}). */
    default void close() {
        onDismiss();
    }

    void refresh();

    Context getContext();

    StateHolder getStateHolder();
}

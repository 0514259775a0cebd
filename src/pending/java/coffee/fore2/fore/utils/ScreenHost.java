package coffee.fore2.fore.utils;

import android.content.Context;

import state.StateHolder;

/**
 * What a hosted screen offers: dismiss, refresh, context and state holder.
 */
public interface ScreenHost {
    void onDismiss();

    void refresh();

    Context getContext();

    StateHolder getStateHolder();
}

/*
 * Turns a view click into a call on one of three optional actions fetched from a ScreenHolder: the
 * dismiss callback, the navigation listener or the screen-state action. The getter runs on every
 * click, so the holder may swap or clear its action between clicks. When the getter returns null
 * the click is ignored.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import app.callbacks.CallbackTask;
import coffee.fore2.fore.screens.CheckoutFinishAction;
import coffee.fore2.fore.screens.DismissAction2;

public final class ButtonClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final ScreenHolder holder;

    public ButtonClickListener(ScreenHolder screenHolder, int i) {
        this.kind = i;
        this.holder = screenHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CallbackTask callbackTask = this.holder.getDismissCallback();
                if (callbackTask != null) {
                    callbackTask.invoke();
                    return;
                }
                return;
            case 1:
                DismissAction2 dismissAction2 = this.holder.getNavigationListener();
                if (dismissAction2 != null) {
                    dismissAction2.invoke();
                    return;
                }
                return;
            // Kind 2 and any other value that is not 0 or 1 end here.
            default:
                CheckoutFinishAction checkoutFinishAction = this.holder.getScreenState();
                if (checkoutFinishAction != null) {
                    checkoutFinishAction.invoke();
                    return;
                }
                return;
        }
    }
}

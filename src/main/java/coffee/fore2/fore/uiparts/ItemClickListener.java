/*
 * Acts as a one-argument function that takes an Integer and forwards it to either the
 * ScreenHolder's action handler (kind 0) or its checkout callbacks (any other kind). The handler
 * is fetched from the holder on each call. A null handler skips the forwarding, but Unit is still
 * returned.
 */
package coffee.fore2.fore.uiparts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import coffee.fore2.fore.screens.CheckoutCallbacks;
import coffee.fore2.fore.screens.ViewActionHandler;

public final class ItemClickListener implements Function1 {
    // Selects which of the merged handlers runs.
    public final int kind;
    public final ScreenHolder holder;

    public ItemClickListener(ScreenHolder screenHolder, int i) {
        this.kind = i;
        this.holder = screenHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Integer num = (Integer) obj;
        // Throws NullPointerException when the argument is null, before any handler is looked up.
        num.getClass();
        switch (i) {
            case 0:
                ViewActionHandler viewActionHandler = this.holder.getActionHandler();
                if (viewActionHandler != null) {
                    viewActionHandler.invoke(num);
                }
                return Unit.INSTANCE;
            default:
                CheckoutCallbacks checkoutCallbacks = this.holder.getCallbacks();
                if (checkoutCallbacks != null) {
                    checkoutCallbacks.invoke(num);
                }
                return Unit.INSTANCE;
        }
    }
}

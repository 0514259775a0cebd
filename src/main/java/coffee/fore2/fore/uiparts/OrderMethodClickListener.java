/*
 * Click handler that forwards the clicked view to a CheckoutCallbacks handler, whatever the kind.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import coffee.fore2.fore.screens.CheckoutCallbacks;

public final class OrderMethodClickListener implements View.OnClickListener {

    public final CheckoutCallbacks handler;

    public OrderMethodClickListener(CheckoutCallbacks handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        CheckoutCallbacks callbacks2 = handler;

        switch (kind) {
            case 0:
               final int kind2 = OrderMethodView.DEFAULT_FLAGS;
               // The view from onClick is passed straight to handler.invoke, so the handler can
               // tell which view was clicked.
               callbacks2.invoke(view);
               return;
            default:
               final int kind3 = OrderMethodView.DEFAULT_FLAGS;
               callbacks2.invoke(view);
        }
    }

    public final int kind;
}

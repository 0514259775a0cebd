/*
 * Forwards a View click to a stored Kotlin callback, choosing the argument by the integer kind
 * fixed at construction. Kind 2 passes null to the callback, and every other kind, including
 * values outside 0 to 4, passes the clicked view.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CheckoutClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 onClick;

    public CheckoutClickListener(int kind, Function1 onClick) {
        super();
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final void onClick(View view) {
        // Copies the callback and kind into locals on each click; both fields are final, so every
        // click of one listener takes the same branch.
        Function1 function1 = this.onClick;
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            function1.invoke(view);
                        } else {
                            function1.invoke(view);
                        }
                    } else {
                        function1.invoke(view);
                    }
                } else {
                    function1.invoke(null);
                }
            } else {
                function1.invoke(view);
            }
        } else {
            function1.invoke(view);
        }
    }
}

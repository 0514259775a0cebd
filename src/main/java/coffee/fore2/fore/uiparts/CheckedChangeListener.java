/*
 * Passes a compound button's new checked state, boxed as a Boolean, to the stored one-argument
 * callback; the button itself is not passed on. Both kinds make the same call and differ only in
 * which static field they read first, a value that is then not used.
 */
package coffee.fore2.fore.uiparts;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the merged handlers runs.
    public final int kind;
    public final Function1 onChecked;

    public CheckedChangeListener(int i, Function1 function1) {
        this.kind = i;
        this.onChecked = function1;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                int i = CheckoutPaperBag.DEFAULT_VALUE;
                this.onChecked.invoke(Boolean.valueOf(z));
                return;
            default:
                int i2 = OrderDeliveryBarista.defaultFlag;
                this.onChecked.invoke(Boolean.valueOf(z));
                return;
        }
    }
}

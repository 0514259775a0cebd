/*
 * Passes the bound RadioItem to a selection callback on click. Both kinds read
 * RadioItem.DEFAULT_VALUE without using it and then make the same call, so the item reported is
 * always the one given to the constructor. The callback is invoked without a null check.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class RadioItemClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final Function1 onSelect;
    public final RadioItem item;

    public RadioItemClickListener(Function1 function1, RadioItem radioItem, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.item = radioItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RadioItem radioItem = this.item;
        Function1 function1 = this.onSelect;
        switch (this.kind) {
            case 0:
                int i = RadioItem.DEFAULT_VALUE;
                function1.invoke(radioItem);
                return;
            default:
                int i2 = RadioItem.DEFAULT_VALUE;
                function1.invoke(radioItem);
                return;
        }
    }
}

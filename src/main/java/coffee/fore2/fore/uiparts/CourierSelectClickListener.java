/*
 * Hands the SelectCourierItem it was built with to a selection callback when the view is clicked.
 * Both branches read a static mode value without using it and then make the same call, so kind
 * does not change the result. The callback must be non-null, because it is invoked without a
 * check.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CourierSelectClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final Function1 onSelect;
    public final SelectCourierItem item;

    public CourierSelectClickListener(Function1 function1, SelectCourierItem selectCourierItem, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.item = selectCourierItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectCourierItem selectCourierItem = this.item;
        Function1 function1 = this.onSelect;
        switch (this.kind) {
            case 0:
                int i = SelectCourierItem.DEFAULT_MODE;
                function1.invoke(selectCourierItem);
                return;
            default:
                int i2 = SelectCourierItem.DEFAULT_MODE;
                function1.invoke(selectCourierItem);
                return;
        }
    }
}

/*
 * Runs the RadioFloatingItem's onClickRadio callback when the view is clicked, reading it from the
 * item at click time and doing nothing when it is null. Both kinds call the same callback, so the
 * value given for kind has no effect on behaviour.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class RadioFloatingItemClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final RadioFloatingItem item;

    public RadioFloatingItemClickListener(RadioFloatingItem radioFloatingItem, int i) {
        this.kind = i;
        this.item = radioFloatingItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.item.onClickRadio;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                Function0 function02 = this.item.onClickRadio;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}

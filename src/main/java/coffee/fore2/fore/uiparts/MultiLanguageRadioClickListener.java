/*
 * On click, hands the bound MultiLanguageRadioItem to onSelect. Both kind branches behave the
 * same, so kind has no effect on the result.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class MultiLanguageRadioClickListener implements View.OnClickListener {

    public final Function1 onSelect;
    public final MultiLanguageRadioItem item;

    public MultiLanguageRadioClickListener(Function1 onSelect,
                                           MultiLanguageRadioItem item,
                                           int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MultiLanguageRadioItem item2 = item;
        Function1 onSelect2 = onSelect;

        // The click's View is not forwarded: onSelect always receives the stored item. A null
        // onSelect would throw NullPointerException here, since there is no null check.
        switch (kind) {
            case 0:
               int kind2 = MultiLanguageRadioItem.DEFAULT_STATE;
               onSelect2.invoke(item2);
               return;
            default:
               int kind3 = MultiLanguageRadioItem.DEFAULT_STATE;
               onSelect2.invoke(item2);
        }
    }

    public final int kind;
}

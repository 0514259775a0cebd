/*
 * On click, passes the bound CountryRadioItem to onSelect. Both kind values do the same thing, so
 * kind does not change the outcome.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class CountryRadioClickListener implements View.OnClickListener {

    public final Function1 onSelect;
    public final CountryRadioItem item;

    public CountryRadioClickListener(Function1 onSelect,
                                     CountryRadioItem item, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        CountryRadioItem item2 = item;
        Function1 onSelect2 = onSelect;

        // Neither branch reads the clicked view: onSelect always receives the stored item, never
        // the View passed to onClick.
        switch (kind) {
            case 0:
               final int kind2 = CountryRadioItem.DEFAULT_STATE;
               onSelect2.invoke(item2);
               return;
            default:
               final int kind3 = CountryRadioItem.DEFAULT_STATE;
               onSelect2.invoke(item2);
               return;
        }
    }

    public final int kind;
}

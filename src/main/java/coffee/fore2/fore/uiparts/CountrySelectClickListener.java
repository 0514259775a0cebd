/*
 * Handles a tap on a row of a country list. It records the tapped row as the adapter's selected
 * position, reports the row's CountryModel to the adapter's listener and asks the adapter to
 * redraw. Kinds 0 and 1 treat the adapter as a CountryAdapter and any other kind as a
 * CountryCodeAdapter, so the cast must match or the click throws ClassCastException. Tapping the
 * row that is already selected does nothing, so the listener is not told twice.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;
import android.widget.BaseAdapter;

import coffee.fore2.fore.data.model.CountryModel;
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1;

import kotlin.jvm.functions.Function1;

public final class CountrySelectClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    /**
     * Held as BaseAdapter so that one class serves both adapter types; kind fixes the concrete
     * type.
     */
    public final BaseAdapter adapter;
    public final int position;
    public final CountryModel country;

    public CountrySelectClickListener(BaseAdapter baseAdapter, int i, CountryModel countryModel, int i2) {
        this.kind = i2;
        this.adapter = baseAdapter;
        this.position = i;
        this.country = countryModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CountryAdapter countryAdapter = (CountryAdapter) this.adapter;
                int i = countryAdapter.selectedPosition;
                int i2 = this.position;
                // Example: with selectedPosition 2 and this row at 5, the selection moves to 5 and
                // the callback fires. A second tap on row 5 finds 5 == 5 and returns.
                if (i != i2) {
                    countryAdapter.selectedPosition = i2;
                    Function1 function1 = countryAdapter.onCountrySelected;
                    if (function1 != null) {
                        function1.invoke(this.country);
                    }
                    // The redraw happens even when no callback is set, so the highlight still
                    // moves.
                    countryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                CountryAdapter countryAdapter2 = (CountryAdapter) this.adapter;
                int i3 = countryAdapter2.selectedPosition;
                int i4 = this.position;
                if (i3 != i4) {
                    countryAdapter2.selectedPosition = i4;
                    Function1 function12 = countryAdapter2.onCountrySelected;
                    if (function12 != null) {
                        function12.invoke(this.country);
                    }
                    countryAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                CountryCodeAdapter countryCodeAdapter = (CountryCodeAdapter) this.adapter;
                int i5 = countryCodeAdapter.selectedPosition;
                int i6 = this.position;
                if (i5 != i6) {
                    countryCodeAdapter.selectedPosition = i6;
                    MultiCaseFunction1 multiCaseFunction1 = countryCodeAdapter.listener;
                    if (multiCaseFunction1 != null) {
                        multiCaseFunction1.invoke(this.country);
                    }
                    countryCodeAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}

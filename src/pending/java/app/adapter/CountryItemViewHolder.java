package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.K0_2;

import coffee.fore2.fore.data.model.CountryModel;
import coffee.fore2.fore.uiparts.CountryRadioItem;

/** View holder for a country row with a radio item and a text view. */
public final class CountryItemViewHolder extends K0_2 {
    public CountryRadioItem radio;
    public TextView nameText;

    /** The bound country model. */
    public CountryModel country;

    /**
     * Only passes the view up; radio, nameText and country stay null until assigned.
     */
    public CountryItemViewHolder(View view) { super(view); }
}

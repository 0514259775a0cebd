package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import coffee.fore2.fore.data.model.CountryModel;
import coffee.fore2.fore.uiparts.CountryRadioItem;

/** View holder for a country row with a radio item and a text view. */
public final class CountryItemViewHolder extends RecyclerView.ViewHolder {
    public CountryRadioItem radio;
    public TextView nameText;

    /** The bound country model. */
    public CountryModel country;

    /**
     * Only passes the view up; radio, nameText and country stay null until assigned.
     */
    public CountryItemViewHolder(View view) { super(view); }

    // The names the country list binds by: the country row, the section title and the country.
    public CountryRadioItem getCountryItem() { return radio; }
    public void setCountryItem(CountryRadioItem item) { radio = item; }
    public TextView getDividerText() { return nameText; }
    public void setDividerText(TextView view) { nameText = view; }
    public CountryModel getData() { return country; }
    public void setData(CountryModel model) { country = model; }
}

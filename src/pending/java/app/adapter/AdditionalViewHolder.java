package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.K0_2;

import coffee.fore2.fore.data.model.ProductAdditionalModel;

/**
 * Fields start null; the constructor assigns none of them.
 */
public final class AdditionalViewHolder extends K0_2 {
    public TextView nameText;
    public ConstraintLayout container;
    public ProductAdditionalModel additional;

    public AdditionalViewHolder(View view) { super(view); }
}

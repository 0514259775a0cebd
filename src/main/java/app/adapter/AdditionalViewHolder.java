/*
 * Holds the name text, container layout and bound additional model for one RecyclerView row. The
 * chip getters and setters read and write these same three public fields, so a value set under
 * either name is seen under the other.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coffee.fore2.fore.data.model.ProductAdditionalModel;

public final class AdditionalViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public ConstraintLayout container;
    public ProductAdditionalModel additional;

    public AdditionalViewHolder(View view) { super(view); }

    // The chip names the filter list uses for the same views and model.
    public TextView getChipText() { return nameText; }
    public void setChipText(TextView view) { nameText = view; }
    public ConstraintLayout getChipLayout() { return container; }
    public void setChipLayout(ConstraintLayout view) { container = view; }
    public ProductAdditionalModel getModel() { return additional; }
    public void setModel(ProductAdditionalModel model) { additional = model; }
}

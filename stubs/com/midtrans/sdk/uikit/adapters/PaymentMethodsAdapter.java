// Stand-in for the Midtrans payment SDK, which no registry serves: the list of payment methods, one
// row each with its name.
package com.midtrans.sdk.uikit.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.corekit.models.PaymentMethodsModel;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<PaymentMethodsModel> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentMethodsModel model = list().get(position);
        ((TextView) holder.itemView).setText(model == null ? "" : model.getName());
    }

    @Override
    public int getItemCount() {
        return list().size();
    }

    private List<PaymentMethodsModel> list() {
        return items == null ? new ArrayList<>() : items;
    }
}

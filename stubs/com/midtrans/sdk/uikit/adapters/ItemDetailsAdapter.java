// Stand-in for the Midtrans payment SDK, which no registry serves: the list of a transaction's
// item lines, one row each with its name and price.
package com.midtrans.sdk.uikit.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.corekit.models.snap.ItemDetails;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ItemDetails> items = new ArrayList<>();

    /** The first line with this id, or null. */
    public ItemDetails findItemById(String id) {
        for (ItemDetails details : list()) {
            if (details != null && id.equals(details.getId())) {
                return details;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemDetails details = list().get(position);
        ((TextView) holder.itemView).setText(details == null ? "" : details.getName() + "  " + details.getPrice());
    }

    @Override
    public int getItemCount() {
        return list().size();
    }

    private List<ItemDetails> list() {
        return items == null ? new ArrayList<>() : items;
    }
}

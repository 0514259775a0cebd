/*
 * Click handler that, for the button with id button_show_bank_list, opens a dialog listing the
 * strings of a resource array under a title from a string resource. Both resource ids are fixed at
 * construction. Each click builds a new BaseListAdapter and ActionDialog, gives the dialog's
 * RecyclerView the adapter and a vertical LinearLayoutManager, sets the title, and attaches a
 * DismissClickListener bound to the dialog to its close button.
 */
package banktransfer;

import adapter.BaseListAdapter;
import dialog.ActionDialog;
import listener.DismissClickListener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.banktransfer.payment.BankTransferPaymentActivity;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public final class BankListClickListener implements View.OnClickListener {

    public final BankTransferPaymentActivity activity;
    public final int itemsResId;
    public final int titleResId;

    public BankListClickListener(BankTransferPaymentActivity activity, int itemsResId, int titleResId) {
        this.activity = activity;
        this.itemsResId = itemsResId;
        this.titleResId = titleResId;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from views with any other id do nothing.
        if (view.getId() == R.id.button_show_bank_list) {
            BankTransferPaymentActivity activity = this.activity;

            // The array is read again on every click, so each dialog gets a fresh copy of the
            // resource strings.
            String[] items = activity.getResources().getStringArray(itemsResId);
            Context context = view.getContext();
            BaseListAdapter arrayAdapter = new BaseListAdapter(7);
            arrayAdapter.items = items;
            arrayAdapter.extra = context;

            Context dialogContext = view.getContext();
            ActionDialog dialog = new ActionDialog(dialogContext, 0);
            // The content view must be set before the findViewById calls below, because the list,
            // title and close button all come from layout_bank_list.
            dialog.setContentView(R.layout.layout_bank_list);

            RecyclerView bankList = (RecyclerView) dialog.findViewById(R.id.dialog_banklist);
            bankList.setAdapter(arrayAdapter);
            bankList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // Fixed size tells RecyclerView that changes to the items do not change the list's own
            // size.
            bankList.setHasFixedSize(true);
            ((DefaultTextView) dialog.findViewById(R.id.dialog_item_title)).setText(activity.getString(titleResId));
            dialog.findViewById(R.id.dialog_button_close).setOnClickListener(new DismissClickListener(dialog, 23));
            // A cancelable dialog can also be closed with the back key, not only with the close
            // button.
            dialog.setCancelable(true);
            dialog.show();
        }
    }
}

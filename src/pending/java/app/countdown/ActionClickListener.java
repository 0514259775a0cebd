/*
 * Dispatches a view click to one of several payment-screen actions chosen by the action number,
 * casting target and payload to the types that action expects. Actions 0 and 1 start an Ion image
 * load whose callback is an ImageLoadCallback with the same number. Actions 2, 4 and 5 turn a list
 * holder's adapter position into an item from the activity's list, and action 3 launches an
 * Intent. Any other value shows a bank-specific alert on a CreditCardDetailsActivity.
 */
package app.countdown;

import bankholder.BankItemHolder;
import banks.PaymentOption;
import banks.UobBankItem;
import transferholder.TransferItemHolder;

import com.koushikdutta.ion.Ion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.midtrans.sdk.corekit.models.PaymentMethodsModel;
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity;
import com.midtrans.sdk.uikit.views.banktransfer.list.BankTransferListActivity;
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;
import com.midtrans.sdk.uikit.views.shopeepay.status.ShopeePayStatusActivity;
import com.midtrans.sdk.uikit.views.uob.UobListActivity;

import io.sentry.android.core.SentryLogcatAdapter;
import java.util.ArrayList;

import alert.AlertDialog2;
import alert.AlertDialogBuilder;
import dialogs.ButtonClickListener;

    public final class ActionClickListener
    implements View.OnClickListener {
  /**
   * Chooses the branch in onClick. Target and payload must have the types that branch casts to, or
   * onClick throws ClassCastException.
   */
  public final int action;
  public final Object target;
  public final Object payload;
  
  public ActionClickListener(int a, Object t, Object p) {
    action = a;
    target = t;
    payload = p;
  }
  
  @Override
  public final void onClick(View view) {
    switch (action) {

        case 0: {
          var u = (GoPayStatusActivity) ActionClickListener.this.target;
          var url = (String) ActionClickListener.this.payload;

            int ignored = GoPayStatusActivity.R;
            // Called before the load starts, so it runs even when the load later fails.
            u.B();
            // The callback gets mode 0, so onResult casts loadTarget back to GoPayStatusActivity.
            // Case 1 pairs mode 1 with ShopeePayStatusActivity the same way.
            Ion.with(u.N).load(url).setCallback(new ImageLoadCallback(u, 0));
          return;
        }
        case 1: {
          var u = (ShopeePayStatusActivity) ActionClickListener.this.target;
          var url = (String) ActionClickListener.this.payload;

          int ignored = ShopeePayStatusActivity.R;
          u.B();
          Ion.with(u.N).load(url).setCallback(new ImageLoadCallback(u, 1));
          return;
        }
        case 2: {
            var u = (UobListActivity) ActionClickListener.this.payload;
            // A null activity in payload makes the click do nothing.
            if (u != null) {
                var be = (BankItemHolder) ActionClickListener.this.target;
                // The holder's current adapter position indexes u.H.c directly, so the list must
                // be in the same order as the adapter's rows.
                final var position = be.getAdapterPosition();

                var bi = (UobBankItem) ((ArrayList) u.H.c).get(position);

                u.N(bi.code);
            }
            return;
        }

        case 3: {
          var intent = (Intent) ActionClickListener.this.target;
          var context = (Context) ActionClickListener.this.payload;
          try {
            context.startActivity(intent);
            return;
          } catch (ActivityNotFoundException e) {
            SentryLogcatAdapter.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
            return;
          }
        }

        case 4: {
            var u = (PaymentMethodsActivity) ActionClickListener.this.payload;
            if (u != null) {
                var holder = (paymentholder.PaymentMethodHolder) ActionClickListener.this.target;
                final var eIdx = holder.getAdapterPosition();
                var adapter = u.h0;
                // Both the activity and its h0 adapter must be non-null before the item is looked
                // up and passed to u.x.
                if (adapter != null) {
                    u.x((PaymentMethodsModel) ((ArrayList) adapter.items).get(eIdx));
                }
            }
            return;
        }
        case 5: {
            var u = (BankTransferListActivity) ActionClickListener.this.payload;
            if (u != null) {
                var ti = (TransferItemHolder) ActionClickListener.this.target;
                final var eIdx = ti.getAdapterPosition();

                var pmi = (PaymentOption) ((ArrayList) u.H.c).get(eIdx);
                u.N(pmi.code);
            }
            return;
        }
        default: {
            int titleResId = 0;
            int messageRegId = 0;
            // payload must be a non-null String. Names are matched ignoring case, so "BNI" and
            // "bni" give the same ids, and any other name leaves both ids at 0.
            String bankName = (String) ActionClickListener.this.payload;
            if (bankName.equalsIgnoreCase("bni")) {
                titleResId = 2132019752;
                messageRegId = 2132019750;
            } else if (bankName.equalsIgnoreCase("mandiri")) {
                titleResId = 2132019755;
                messageRegId = 2132019753;
            }
            CreditCardDetailsActivity card = (CreditCardDetailsActivity) ActionClickListener.this.target;
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(card);
            dialogBuilder.setTitle(titleResId);
            dialogBuilder.setMessage(messageRegId);
            AlertDialog2 dialog = dialogBuilder.setPositiveButton(2132019104, new ButtonClickListener(2)).create();
            dialog.show();
            // The dialog is shown first and then handed to CreditCardDetailsActivity.N together
            // with the activity.
            CreditCardDetailsActivity.N(card, dialog);
            return;
        }
    }
  }

  /**
   * Shortcut for action 3: the Intent is stored as target and the Context as payload, the order in
   * which case 3 casts them.
   */
  public ActionClickListener(Context context, Intent intent) {
    action = 3;
    payload = context;
    target = intent;
  }
}

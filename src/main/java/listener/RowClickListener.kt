package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bank.BankOption
import bank.PaymentOption
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity
import com.midtrans.sdk.uikit.views.banktransfer.list.BankTransferListActivity
import com.midtrans.sdk.uikit.views.uob.UobListActivity

/**
 * Row click of the payment SDK's lists (MultiTypeAdapter modes 4, 8 and the default): tells the
 * list's activity which row was picked. [kind] 2 is the UOB bank list, 4 the payment-method list,
 * 5 the bank-transfer list. The row is read from [holder] at click time; a click while the row has
 * no position is ignored.
 */
class RowClickListener(val kind: Int, val holder: RecyclerView.ViewHolder, val activity: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        when (kind) {
            2 -> (activity as UobListActivity).let { it.N((it.H.c[position] as BankOption).name) }
            4 -> (activity as PaymentMethodsActivity).let { it.x(it.h0.items[position]) }
            else -> (activity as BankTransferListActivity).let { it.N((it.H.c[position] as PaymentOption).name) }
        }
    }
}

package payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One payment method row of the payment method list (module_bank_item_list): title, icon,
 * description, the status text and overlay shown while the method is down, and the promo button.
 */
class PaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var title: TextView
    lateinit var icon: ImageView
    lateinit var description: TextView
    lateinit var statusView: TextView
    lateinit var containerView: View
    lateinit var promoButton: View
}

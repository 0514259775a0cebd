package banktransfer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One bank row of the bank transfer list (module_bank_item_list): name, icon, description, and
 * the status text and overlay shown while the bank is down. The adapter finds and sets the views.
 */
class BankTransferItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var nameView: TextView
    lateinit var iconView: ImageView
    lateinit var descriptionView: TextView
    lateinit var statusView: TextView
    lateinit var containerView: View
}

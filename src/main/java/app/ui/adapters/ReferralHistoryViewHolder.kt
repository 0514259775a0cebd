package app.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReferralItemBinding
import referral.ReferralHistoryItem

/**
 * One referred user of the referral history (MultiTypeListAdapter kind 9): name, phone, the
 * registration and first-order dates, and the cards the adapter shows by the row's type;
 * [history] is the user last bound.
 */
class ReferralHistoryViewHolder(val binding: ReferralItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var history: ReferralHistoryItem? = null
    val titleText: TextView = binding.titleText
    val descriptionText: TextView = binding.descriptionText
    val startDateText: TextView = binding.startDateText
    val endDateText: TextView = binding.endDateText
    /** The line above the first-order date, hidden with it for users not yet ordered. */
    val endDateLabel: View = binding.divider
    val rewardInfo: CardView = binding.rewardCard
    val registerInfo: CardView = binding.registerCard
    val actionButton: CardView = binding.actionCard
}

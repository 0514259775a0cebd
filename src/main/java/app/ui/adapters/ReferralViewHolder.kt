/*
 * Caches the views of one referral row, each cast from its binding once when the holder is built,
 * together with a row helper and the selection state last bound to the row. The holder has no
 * logic of its own.
 */
package app.ui.adapters

import app.databinding.ReferralItemBinding
import app.model.ItemSelectionState
import app.uihelpers.RowUIChangeHelper
import androidx.recyclerview.widget.RecyclerView

public class ReferralViewHolder(binding: ReferralItemBinding) : RecyclerView.ViewHolder(binding.root) {
    public val icon = (binding.referralIcon as android.widget.ImageView)

    public val title = (binding.title as android.widget.TextView)

    public val subtitle = (binding.subtitle as android.widget.TextView)

    public val prizeContent = (binding.getPrizeContent as android.widget.TextView)

    public val tncContent = (binding.tncContent as android.widget.TextView)

    public val gradientBackground = (binding.gradientBackground as android.view.View)

    public val rowHelper: RowUIChangeHelper = RowUIChangeHelper(19)

    /**
     * Starts null, so code that reads it must handle a holder that has not been bound yet.
     */
    public var referral: ItemSelectionState? = null
}

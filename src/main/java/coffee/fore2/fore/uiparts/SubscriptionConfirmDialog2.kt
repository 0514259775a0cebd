/*
 * Shows a subscription bottom sheet whose layout depends on variant. Variant 1 inflates the
 * confirm layout and starts non-cancelable. Any other value inflates the onboard layout, wires two
 * of its rows to DialogClickListener3 and starts cancelable. Both branches bind their views to the
 * same eight fields, so setLoading and the setters work on either layout through one set of names.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import coffee.fore2.fore.databinding.SubscriptionConfirmDialog2Binding
import coffee.fore2.fore.databinding.SubscriptionOnboardDialogBinding
import colors.ColorResources
import com.google.android.material.card.MaterialCardView
import coffee.fore2.fore.screens.DialogClickListener3

class SubscriptionConfirmDialog2(
    context: Context,
    val variant: Int
) : BaseBottomSheetDialog(context, cancelable = variant != 1) {

    /**
     * Variant 1 returns a fixed label in place of the inherited token, and every other variant
     * defers to the base class.
     */
    override fun getAuthToken(): String
        = when(variant) {
            1 -> "Subscription Confirm"
            else -> super.authToken
        }

    val messageText : TextView
    val subtitleText : TextView
    val priceText : TextView
    val actionLayout: LinearLayout
    val labelText : TextView
    val progressBar: View
    val primaryCard: View
    val secondaryCard: View

    /** The row that closes the sheet in the plain variant (its actionLayout). */
    val contentLayout: LinearLayout get() = actionLayout

    init {
        // Each branch must assign all eight vals, because Kotlin rejects a val that is left
        // unassigned on any path.
        when(variant){
            1 -> {
                val binding = SubscriptionConfirmDialog2Binding.inflate(LayoutInflater.from(context), null, false)
                messageText = binding.messageText
                primaryCard = binding.subscriptionCard
                subtitleText = binding.subtitleText
                actionLayout = binding.actionLayout
                priceText = binding.priceText
                labelText = binding.labelText
                progressBar = binding.progressBar
                secondaryCard = binding.secondaryCard
                setContentView(binding.root)
            }
            else -> {
                val binding = SubscriptionOnboardDialogBinding.inflate(LayoutInflater.from(context), null, false)
                secondaryCard = binding.ivOnboard
                messageText = binding.tvOnboardTitle
                subtitleText = binding.tvOnboardDescription
                priceText = binding.tvReadyToOrder
                actionLayout = binding.llOnboard
                labelText = binding.tvLaterOrderNow
                progressBar = binding.llPage
                primaryCard = binding.tvOrderNow
                // These rows are also stored as actionLayout and progressBar, so a later
                // setOnClickListener on either field replaces the listener set here.
                binding.llOnboard.setOnClickListener(IndexedClickListener(29, DialogClickListener3(this, 1)))
                binding.llPage.setOnClickListener(IndexedClickListener(28, DialogClickListener3(this, 2)))
                setContentView(binding.root)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        // The three colors are looked up from fixed resource ids on every call. The card fill and
        // the stroke take the active color when loading is true and the inactive color otherwise.
        val activeColor = ColorResources.getColor(context.resources, 2131099759)
        val inactiveColor = ColorResources.getColor(context.resources, 2131099740)
        val inversePrimary = ColorResources.getColor(context.resources, 2131099734)
        // The subtitle and the progress view always take opposite visibility. The casts below
        // throw ClassCastException unless the bound views are a ProgressBar and two
        // MaterialCardViews.
        subtitleText.visibility = if (loading) View.VISIBLE else View.GONE
        (progressBar as ProgressBar).visibility = if (loading) View.GONE else View.VISIBLE
        (primaryCard as MaterialCardView).apply {
            setCardBackgroundColor(if (loading) activeColor else inactiveColor)
            setClickable(loading)
        }
        (secondaryCard as MaterialCardView).run {
            setStrokeColor(if (loading) activeColor else inactiveColor)
        }
        messageText.setTextColor(if (loading) activeColor else inversePrimary)
        secondaryCard.run {
            setClickable(loading)
        }
        // These calls override the cancelable flag set at construction. With false, even a non-1
        // variant can no longer be hidden or cancelled; with true, variant 1 becomes cancelable.
        setHideable(loading)
        setCancelable(loading)
    }

    /**
     * The confirmation sheet under the names the subscription screens use: the message and price
     * texts, the primary card confirms, the secondary card closes the sheet.
     */
    fun setMessageText(text: String) { messageText.text = text }
    fun setPriceText(text: String) { priceText.text = text }
    /**
     * setOnClickListener makes the view clickable again, so calling this after setLoading(false)
     * undoes that call's setClickable(false).
     */
    fun setConfirmClickListener(onClick: () -> Unit) = primaryCard.setOnClickListener { onClick() }
    fun setCloseClickListener(onClick: () -> Unit) = secondaryCard.setOnClickListener { onClick() }
    fun setCloseIconVisible(visible: Boolean) { secondaryCard.visibility = if (visible) View.VISIBLE else View.GONE }
}

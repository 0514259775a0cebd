/*
 * Shows where a transaction came from: setBarState switches the title, subtitle and icon between a
 * delivery look and a main-outlet look, and setScheduleState hides the schedule row. The child
 * views are bound once in init and reused on every call, so both setters can be called repeatedly
 * and in either order.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.OrderStatus
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.utils.AppUtils
import coffee.fore2.fore.databinding.VTransactionSourceBinding

class TransactionSourceBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle) {

    /**
     * These are the order methods that pick the first delivery subtitle in setBarState.
     */
    private val selfServiceMethods =
        listOf(OrderMethod.DINE_IN, OrderMethod.PICKUP, OrderMethod.TAKE_AWAY)
    private val scheduleView: View
    private val scheduleTextView: TextView
    private val iconView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.v_transaction_source, this, false)
        addView(root)

        val binding = VTransactionSourceBinding.bind(root)
        scheduleView = binding.scheduleView
        scheduleTextView = binding.scheduleTextView
        subtitleView = binding.scheduleTime
        titleView = binding.title
        iconView = binding.icon
    }

    fun setBarState(isDelivery: Boolean, appMethod: OrderMethod = OrderMethod.DELIVERY) {
        if (isDelivery) {
            titleView.text = context.getString(R.string.transaction_source_delivery)
            subtitleView.visibility = View.VISIBLE
            // For example, setBarState(true, OrderMethod.PICKUP) shows forge_scan_pay_delivery,
            // while setBarState(true) uses the DELIVERY default, which is not in the list, and
            // shows recommended_scan_pay_delivery.
            subtitleView.text = if (selfServiceMethods.contains(appMethod)) {
                context.getString(R.string.forge_scan_pay_delivery)
            } else {
                context.getString(R.string.recommended_scan_pay_delivery)
            }
            setIconDrawable(R.drawable.ic_delivery)
        } else {
            // appMethod is ignored in this branch, and hiding the subtitle drops any text left
            // from an earlier delivery state.
            titleView.text = context.getString(R.string.transaction_source_main_outlet)
            subtitleView.visibility = View.GONE
            setIconDrawable(R.drawable.ic_store)
        }
    }

    private fun setIconDrawable(drawableRes: Int) {
        // A null theme resolves the drawable from the resources alone, without theme attributes.
        iconView.setImageDrawable(
            ResourcesCompat.getDrawable(context.resources, drawableRes, null)
        )
    }

    fun setScheduleState(order: OrderModel) {
        if (!AppUtils.isEmpty(order.scheduleTimeStart) && order.orderStatus != OrderStatus.PAID) {
            // Only the repository object is touched; the schedule row stays hidden either way.
            FeatureFlags
        }
        // No line in this class makes either view visible, so until this runs they appear as the
        // layout file sets them.
        scheduleView.visibility = View.GONE
        scheduleTextView.visibility = View.GONE
    }
}

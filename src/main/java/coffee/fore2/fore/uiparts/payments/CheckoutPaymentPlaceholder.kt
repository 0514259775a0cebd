package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.CheckoutPaymentPlaceholderBinding
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.uiparts.ButtonIcon
import org.json.JSONObject
import paymentview.PaymentView

class CheckoutPaymentPlaceholder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), PaymentView {

    private val actionButton: ButtonIcon
    private val separatorView: View

    init {
        val binding = CheckoutPaymentPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)
        separatorView = binding.tabsScroll
        actionButton = binding.indexIndicator
    }

    /**
     * Fixed at null, and no setter here changes it, so callers reading the model from this row
     * always get null.
     */
    override val paymentMethodModel: PaymentMethodModel? = null

    override fun setPaymentModelCheckout(model: PaymentMethodModel?) {}

    override fun getView(): View = this

    override fun setPaymentModel(model: PaymentMethodModel?) {}

    override fun setData(JSONdata: JSONObject) {}

    override fun setActionButtonVisibility(visible: Boolean) {
        // GONE removes the button from layout, so the row's width closes up, where INVISIBLE would
        // keep its space.
        actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setOnActionClickedListener(listener: (PaymentMethodModel?) -> Unit) {
        // The listener goes on the whole row, not on actionButton, and replaces any click listener
        // set earlier on this view.
        setOnClickListener {
            // Passes null, which matches paymentMethodModel, since this row never holds a model.
            listener.invoke(null)
        }
    }

    override fun setOnHelpClickedListener(listener: (PaymentMethodModel, String) -> Unit) {}

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/*
 * A ConstraintLayout row that implements PaymentView and shows a wallet entry from a stored
 * PaymentMethodModel and a number taken from JSON. setPaymentModel or setPaymentModelCheckout
 * stores the model. Clicks on the whole row pass that stored model to the action listener.
 */
package coffee.fore2.fore.uiparts.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.CheckoutPaymentOvoBinding
import coffee.fore2.fore.data.model.PaymentMethodModel
import org.json.JSONObject
import payment.PaymentView

class CheckoutPaymentOVO @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PaymentView {
    /**
     * Passing attachToRoot true makes the inflated layout's views children of this row, so getView
     * can return the row itself.
     */
    private val binding = CheckoutPaymentOvoBinding.inflate(LayoutInflater.from(context), this, true)
    override var paymentMethodModel: PaymentMethodModel? = null

    override fun getView(): View {
        return this
    }

    override fun setActionButtonVisibility(visibility: Boolean) {
        binding.actionButton.visibility = if (visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * When the key is missing, numberText keeps whatever it showed before.
     */
    override fun setData(JSONdata: JSONObject) {
        if (JSONdata.has("ovo_number")) {
            val number = JSONdata.optString("ovo_number")
            binding.numberText.text = number
        }
    }

    override fun setOnActionClickedListener(listener: (item: PaymentMethodModel?) -> Unit) {
        // The listener is not called while paymentMethodModel is null, even though its parameter
        // type allows null.
        this.setOnClickListener {
            paymentMethodModel?.let { listener(it) }
        }
    }

    override fun setOnHelpClickedListener(listener: (item: PaymentMethodModel, description: String) -> Unit) {

    }

    override fun setPaymentModel(item: PaymentMethodModel?) {
        paymentMethodModel = item
        item?.let {
            val text = it.paymentDesc
            if (!text.isNullOrBlank()){
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.setText(text)
            }else{
                binding.nameText.visibility = View.GONE

            }
        }?:run{
            binding.nameText.visibility = View.GONE
        }
    }

    /**
     * This variant stores the model but always hides the description, whatever paymentDesc holds.
     */
    override fun setPaymentModelCheckout(item: PaymentMethodModel?) {
        paymentMethodModel = item
        binding.nameText.visibility = View.GONE
    }
}

/*
 * Holds one row of the payment method list, which wraps one of three view types picked by
 * constructor and records the choice in kind. Each constructor stores the row's view object in
 * binding along with the order amount, and wires the row's tap to push the bound
 * PaymentMethodModel into selectSubject. bind must run before taps or updateSelection do anything,
 * since both check that paymentMethodModel is initialized. updateSelection takes the chosen
 * payment id and ticks this row's radio when the ids match. For the message widget kind it also
 * shows either a fixed message or a limit message from the payment's handler.
 */
package app.adapter

import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PaymentCommonViews
import app.payment.PaymentController
import coffee.fore2.fore.viewmodel.payments.PaymentHandler
import coffee.fore2.fore.viewmodel.payments.PaymentHandlers
import app.payment.ui.MessageWidget
import app.wallet.FeatureFlags
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The primary constructor only sets the root view; the secondary constructors fill in kind,
 * binding and amount.
 */
class ItemViewHolder(paymentListViewModel: PaymentListViewModel, val view: ConstraintLayout) : RecyclerView.ViewHolder(view) {
    val viewModel: PaymentListViewModel = paymentListViewModel

    /**
     * Set to 0, 1, 2 or 3 by the secondary constructors; it decides which type updateSelection
     * casts binding to, so the two must match.
     */
    var kind: Int = 0
    var amount: Double = 0.0
    var binding: Any? = null

    lateinit var paymentMethodModel: PaymentMethodModel

    /**
     * Emits the bound payment method on each row tap; taps before the first bind emit nothing.
     */
    val selectSubject = PublishSubject.create<PaymentMethodModel>()

    constructor(paymentListViewModel: PaymentListViewModel, paymentBlu: PaymentController, amount: Double) : this(paymentListViewModel, paymentBlu.root) {
        this.kind = 0
        this.binding = paymentBlu
        this.amount = amount

        paymentBlu.content.root.setOnClickListener {
            if (::paymentMethodModel.isInitialized) selectSubject.onNext(paymentMethodModel)
        }
    }

    constructor(paymentListViewModel: PaymentListViewModel, paymentCommon: PaymentCommonViews, amount: Double) : this(paymentListViewModel, paymentCommon.root as ConstraintLayout) {
        this.kind = 1
        this.binding = paymentCommon
        this.amount = amount

        paymentCommon.setOnSelectListener {
            if (::paymentMethodModel.isInitialized) selectSubject.onNext(paymentMethodModel)
        }
    }

    constructor(paymentListViewModel: PaymentListViewModel, paymentDoku: MessageWidget, amount: Double) : this(paymentListViewModel, paymentDoku.root) {
        this.kind = 2
        this.binding = paymentDoku
        this.amount = amount

        paymentDoku.content.root.setOnClickListener {
            if (::paymentMethodModel.isInitialized) selectSubject.onNext(paymentMethodModel)
        }
    }

    /**
     * The Byte parameter only separates this signature from the kind 0 constructor, which takes
     * the same other types; its value is never read.
     */
    constructor(paymentListViewModel: PaymentListViewModel, paymentOVO3: PaymentController, amount: Double, overloadMarker: Byte) : this(paymentListViewModel, paymentOVO3.root) {
        this.kind = 3
        this.binding = paymentOVO3
        this.amount = amount

        paymentOVO3.content.root.setOnClickListener {
            if (::paymentMethodModel.isInitialized) selectSubject.onNext(paymentMethodModel)
        }
    }

    fun bind(paymentMethodModel: PaymentMethodModel, isSelected: Boolean) {
        this.paymentMethodModel = paymentMethodModel
    }

    // The names the payment list adapter and click actions use for the same state.
    val variant: Int get() = kind
    val views: Any? get() = binding
    val controller: Any? get() = binding
    val messageWidget: Any? get() = binding
    val contentView: ConstraintLayout get() = view
    fun bindModel(paymentMethodModel: PaymentMethodModel, enabled: Boolean) = bind(paymentMethodModel, enabled)
    /**
     * Throws UninitializedPropertyAccessException if called before bind; item is the form that
     * returns null instead.
     */
    fun getPaymentMethod(): PaymentMethodModel = paymentMethodModel
    val clicks get() = selectSubject
    /** The bound payment method, or null before the first bind (the row click action's name). */
    val item: PaymentMethodModel? get() = if (::paymentMethodModel.isInitialized) paymentMethodModel else null
    /** The list's state and the amount the balance is checked against, as the row's callbacks read them. */
    val settings: PaymentListViewModel get() = viewModel
    val balance: Double get() = amount
    fun setSelectedPayment(methodId: Int) = updateSelection(methodId)

    /**
     * Each branch compares the bound payment id with methodId, so across the list only the
     * matching row ends up checked. Rows not yet bound are left as they are.
     */
    fun updateSelection(methodId: Int) {
        when(kind){
            0->{
                if(::paymentMethodModel.isInitialized){
                    val selected = paymentMethodModel.paymentId == methodId
                    val binding : PaymentController = binding as PaymentController
                    (binding.bluRadio as RadioButton).isChecked = selected
                }
            }
            1->{
                if(::paymentMethodModel.isInitialized){
                    val selected = paymentMethodModel.paymentId == methodId
                    val binding : PaymentCommonViews = binding as PaymentCommonViews
                    binding.radioButton3.isChecked = selected
                }
            }
            2->{
                if(::paymentMethodModel.isInitialized){
                    val selected = paymentMethodModel.paymentId == methodId
                    val binding : MessageWidget = binding as MessageWidget
                    binding.radioButton.isChecked = selected

                    // The selected row shows a fixed resource string with both flags false. The
                    // other rows ask their handler to check amount against the payment's limit.
                    if (paymentMethodModel.paymentId == methodId) {
                        val text = view.context.getString(2132020427)
                        binding.showMessage(text, false, false)
                        binding.setMessageColor(2131099726)
                    } else {
                        val paymentId = paymentMethodModel.paymentId
                        // Payment id 2 goes to the OVO3 handler while it is enabled
                        val handler: PaymentHandler =
                            if (paymentId == 2 && FeatureFlags.ovo3Enabled) {
                                PaymentHandlers.ovo3Handler
                            } else {
                                // Ids missing from the map fall back to defaultHandler, so a
                                // paymentId with no entry uses it. Id 2 goes through the map only
                                // while the OVO3 flag is off.
                                PaymentHandlers.paymentHandlerMap[paymentId] ?: PaymentHandlers.defaultHandler
                            }
                        // The handler passes its message to this callback, which shows it with
                        // both flags true.
                        handler.checkLimit(amount) { message ->
                            binding.showMessage(message, true, true)
                        }
                    }
                }
            }
            else->{
                // Reached for kind 3, the OVO3 constructor, whose radio is ovoRadio rather than
                // bluRadio.
                if(::paymentMethodModel.isInitialized){
                    val selected = paymentMethodModel.paymentId == methodId
                    val binding : PaymentController = binding as PaymentController
                    (binding.ovoRadio as RadioButton).isChecked = selected
                }
            }
        }
    }
}

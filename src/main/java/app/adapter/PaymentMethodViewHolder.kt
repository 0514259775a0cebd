package app.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Subclasses render one payment method and react to integer state changes through onValueChanged.
 */
abstract class PaymentMethodViewHolder(
    val paymentListViewModel: PaymentListViewModel,
    val view: ConstraintLayout
) : RecyclerView.ViewHolder(view) {

    /**
     * PublishSubject emits only to current subscribers; events sent before subscribing are lost.
     */
    val clickSubject = PublishSubject.create<String>()
    val stateSubject = PublishSubject.create<Int>()

    /** Emits the bound payment method when its row is tapped. */
    val selections = PublishSubject.create<PaymentMethodModel>()

    lateinit var paymentMethodModel: PaymentMethodModel

    /** Whether bind has set a model yet (the rows' state observers first fire on creation, before bind). */
    val hasModel: Boolean get() = this::paymentMethodModel.isInitialized

    /** The bound payment method, as the row's click actions read it. */
    fun getPaymentMethod(): PaymentMethodModel = paymentMethodModel
    fun requireModel(): PaymentMethodModel = paymentMethodModel
    fun currentModel(): PaymentMethodModel = paymentMethodModel

    abstract fun onValueChanged(state: Int)

    open fun bind(paymentMethodModel: PaymentMethodModel, isSelected: Boolean, isEnabled: Boolean) {
        // Subclasses overriding bind must call super so the lateinit model is set before being
        // read.
        this@PaymentMethodViewHolder.paymentMethodModel = paymentMethodModel
    }

}

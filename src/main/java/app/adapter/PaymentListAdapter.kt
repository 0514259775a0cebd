/*
 * Lists payment methods in a RecyclerView and turns row events into streams for the list screen. A
 * method's paymentId is its view type, which onCreateViewHolder maps to a holder class. Each new
 * holder observes a country id, which is the delivery one when isDelivery is set. The holder's
 * click and state subjects feed clickSubject and selectionSubject. onBindViewHolder binds the
 * model, reports row taps on itemClicks and pushes the current country id into the holder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.PaymentCommonViews
import io.reactivex.rxjava3.functions.Consumer
import app.wallet.FeatureFlags
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import io.reactivex.rxjava3.internal.functions.Functions
import app.payment.PaymentController
import app.payment.ui.MessageWidget
import io.reactivex.rxjava3.subjects.PublishSubject

class PaymentListAdapter(
    paymentList: List<PaymentMethodModel>,
    paymentListViewModel: PaymentListViewModel,
    val showHeader: Boolean,
    val isDelivery: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each holder receives this value when it is created, so it should be set before rows are
     * made. Holders created earlier keep the value they got.
     */
    var density = 0.0
    /** Whether the fore-plan switch of the list screen is on (the screen sets it when its view is made). */
    var forePlanActive = false
    var payments: List<PaymentMethodModel> = paymentList
    val viewModel: PaymentListViewModel = paymentListViewModel
    var hasSelection = false
    /** Whether the list is in edit mode (the payment screen's edit toggle); the screen redraws the rows when it changes. */
    var isEditMode = false
    /**
     * Receives every holder's Int state events, while clickSubject receives every holder's String
     * click codes.
     */
    val selectionSubject = PublishSubject.create<Any>()
    val clickSubject = PublishSubject.create<Any>()

    /**
     * Taps on a method row, and the rows' action taps (a holder's click stream names the method
     * by its payment code), as the payment list screen subscribes to them.
     */
    val itemClicks: PublishSubject<PaymentMethodModel> = PublishSubject.create()
    /**
     * Each code is matched against the current payments when it arrives. A code with no match is
     * dropped, and a duplicate code resolves to the first match. Each read of this property builds
     * a new Observable.
     */
    val actionClicks: io.reactivex.rxjava3.core.Observable<PaymentMethodModel>
        get() = clickSubject.flatMap { code ->
            val model = payments.firstOrNull { it.paymentCode == code }
            if (model != null) io.reactivex.rxjava3.core.Observable.just(model) else io.reactivex.rxjava3.core.Observable.empty()
        }

    override fun getItemCount(): Int {
        return payments.size
    }

    override fun getItemViewType(position: Int): Int {
        // Unknown ids are not an error: onCreateViewHolder falls back to the generic holder for
        // them.
        return payments[position].paymentId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentHolder = holder as PaymentMethodViewHolder
        paymentHolder.bind(payments[position], showHeader, hasSelection)
        paymentHolder.itemView.setOnClickListener {
            // The position is read at tap time, so a moved row reports its current model and a row
            // being removed (NO_POSITION) reports nothing.
            val clickedPosition = paymentHolder.bindingAdapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) itemClicks.onNext(payments[clickedPosition])
        }
        val selected =
            (if (isDelivery) viewModel.selectedCountryIdLiveData else viewModel.countryId).value
        // The chosen country id must already hold a value, because null throws here and a
        // non-Number value fails the cast.
        paymentHolder.onValueChanged((selected!! as Number).toInt())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewModel: PaymentListViewModel = viewModel
        val holder: PaymentMethodViewHolder
        // Type 2 depends on the feature flag: the new flow gets a PaymentMethodHolder built on
        // PaymentController(parent, 3), and the old flow gets the generic holder. Types 45 and 68
        // always get PaymentMethodHolder, and type 4 and all other types get the generic holder.
        when (viewType) {
            2 -> if (FeatureFlags.isNewPaymentFlow) {
                holder = PaymentMethodHolder(
                    viewModel, PaymentController(
                        parent, 3
                    ),
                    density,
                    0.toByte()
                )
            } else {
                holder = GenericPaymentMethodViewHolder(
                    viewModel, PaymentCommonViews(
                        parent
                    ),
                    density,
                    isDelivery
                )
            }
            4 -> holder = GenericPaymentMethodViewHolder(
                viewModel, PaymentCommonViews(
                    parent
                ),
                density,
                isDelivery
            )
            45 -> holder = PaymentMethodHolder(
                viewModel, PaymentController(
                    parent, 2
                ),
                density
            )
            68 -> holder = PaymentMethodHolder(
                viewModel, MessageWidget(parent), density
            )
            else -> holder = GenericPaymentMethodViewHolder(
                viewModel, PaymentCommonViews(
                    parent
                ),
                density,
                isDelivery
            )
        }
        // Each holder observes for as long as the screen's view that holds the list lives; without
        // one, the context must be a LifecycleOwner, or the cast fails.
        if (isDelivery) {
            val delivery = viewModel.selectedCountryIdLiveData
            delivery.observe(
                parent.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner,
                IntChangeObserver(holder, 0)
            )
        } else {
            val intChange = viewModel.countryId
            intChange.observe(
                parent.findViewTreeLifecycleOwner() ?: parent.context as LifecycleOwner,
                IntChangeObserver(holder, 1)
            )
        }
        // Subscriptions are made once per created holder, not per bind, so a recycled holder keeps
        // feeding the same subjects without subscribing twice. Errors go to RxJava's default error
        // consumer.
        val router = Consumer<String> { clickSubject.onNext(it) }
        val errorHandler = Functions.ERROR_CONSUMER
        holder.clickSubject.subscribe(router, errorHandler)
        val stateConsumer = Consumer<Int> { selectionSubject.onNext(it) }
        holder.stateSubject.subscribe(stateConsumer, errorHandler)
        return holder
    }
}

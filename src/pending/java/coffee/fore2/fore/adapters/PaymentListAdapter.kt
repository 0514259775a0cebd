/*
 * Displays a list of payment methods in a RecyclerView, picking a holder class for each item from
 * the model's type number. Each holder draws its row right away with a placeholder message, then
 * asks a payment handler, asynchronously, for activation state, a status message and, at checkout,
 * the minimum-transaction result. Taps travel from each holder's own subject into the adapter's
 * `clicks` subject. The checked radio button comes from one of two LiveData on the view model,
 * chosen once by `useAltLiveData`, which every holder observes from creation until the adapter is
 * detached. `price` must be set before holders are created, and the chosen LiveData must hold a
 * value before binding.
 */
package coffee.fore2.fore.adapters

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.PaymentMethodModel
import coffee.fore2.fore.data.repository.payments.OVO3Handler
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentHandlers
import utils.gone
import utils.show
import views.BluPaymentView
import views.CommonPaymentView
import views.DokuPaymentView
import views.OVO3PaymentView

/**
 * `fromCheckout` is passed to each `bind`, but the asynchronous callbacks and the Doku click gate
 * read `paymentListViewModel.fromCheckout` at the moment they run.
 */
class PaymentListAdapter(
        var paymentList: List<PaymentMethodModel>,
        val paymentListViewModel: PaymentListViewModel,
        val fromCheckout: Boolean,
        val useAltLiveData : Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Merged stream of every holder's taps; each emission is the model of the tapped row.
     */
    val clicks : PublishSubject<PaymentMethodModel> = PublishSubject.create()
    /**
     * Copied into each holder when it is created, so a change here reaches only holders created
     * afterwards.
     */
    var price = 0.0;

    /**
     * Kept so detaching can remove exactly these observers from the LiveData they were added to.
     */
    private val selectionObservers = mutableListOf<Observer<Int>>()
    /**
     * Holds one subscription per created holder, each forwarding that holder's taps into `clicks`.
     */
    private val holderDisposables = CompositeDisposable()

    /**
     * `CompositeDisposable.clear()` disposes the forwarding subscriptions but leaves the container
     * usable, so holders created after a later reattach can still add to it.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val selection = if (useAltLiveData) paymentListViewModel.altSelectedPaymentType else paymentListViewModel.selectedPaymentType
        selectionObservers.forEach { selection.removeObserver(it) }
        selectionObservers.clear()
        holderDisposables.clear()
    }

    /**
     * The type number is also the view type, so `onCreateViewHolder` receives it and maps 68, 45
     * and 2 to dedicated holders; any other number gets `CommonViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        return paymentList[position].type;
    }

    /**
     * Each subclass sets its click listener once in `init`, and `bind` may run many times as the
     * holder is recycled. `bindSelection` can arrive from the LiveData observer before the first
     * `bind`, hence the `isBound` check in every override.
     */
    abstract class PaymentViewHolder(
            val paymentListViewModel: PaymentListViewModel,
            val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reassigned on every bind; the async callbacks compare against it by identity to detect
         * recycling.
         */
        lateinit var paymentMethodModel : PaymentMethodModel
        val clicks : PublishSubject<PaymentMethodModel> = PublishSubject.create()

        open fun bind(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            this.paymentMethodModel = paymentMethodModel;
        }//For binding, without actually displaying the things

        /**
         * Reports whether `bind` has run at least once for this holder.
         */
        fun isBound() : Boolean {
            return ::paymentMethodModel.isInitialized
        }

        abstract fun bindSelection(selectedType: Int) //for displaying selection

        /**
         * Reads the lateinit model, so a tap before the first `bind` would throw.
         */
        fun emitClick(){
            clicks.onNext(paymentMethodModel);
        }

    }

    /**
     * Default row for every type without a dedicated holder, and for type 2 when
     * `OVO3Handler.useOvo3` is off at creation.
     */
    class CommonViewHolder(paymentListViewModel: PaymentListViewModel,val paymentCommon: CommonPaymentView,val price: Double) : PaymentViewHolder(paymentListViewModel,paymentCommon.root) {

        init {
            paymentCommon.usageBinding.root.setOnClickListener { emitClick() }
        }

        /**
         * Draws what the model alone provides, then chains handler calls: `checkActivation`, then
         * `fetchMessage` if active, then `checkMinimumTransaction` at checkout. Each callback
         * returns early if the holder has been rebound meanwhile.
         */
        override fun bind(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.bind(paymentMethodModel, fromCheckout)
            paymentCommon.loadLogo(paymentMethodModel.imageUrl)

            // Declared `var` because the inactive branch below reassigns it.
            var message = view.context.getString(R.string.aktifkan_sekarang)
            paymentCommon.setMessage(message, false, true)
            paymentCommon.refreshLayout()

            paymentCommon.setUsageVisible(paymentMethodModel.showUsage)
            paymentCommon.setName(paymentMethodModel.name)

            paymentCommon.topLine.visibility = if (paymentMethodModel.showTopLine) View.VISIBLE else View.GONE

            val type = paymentMethodModel.type
            // Type 2 uses the OVO3 handler while its flag is on; otherwise the map lookup is used,
            // and a type missing from the map gets `defaultHandler`.
            val paymentHandler = if (type == 2 && OVO3Handler.useOvo3) {
                PaymentHandlers.ovo3Handler
            } else {
                PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
            }
            // The callback may come back after the holder has been recycled to another item; it
            // then writes nothing, as the views now belong to that item. The placeholder message
            // set above shows until it arrives.
            paymentHandler.checkActivation { isActive: Boolean ->
                if (this.paymentMethodModel !== paymentMethodModel) return@checkActivation
                // Read from the view model when the callback runs; outside checkout the price sent
                // to the minimum check would be 0.0, though that check is only reached at
                // checkout.
                val fromCheckout = paymentListViewModel.fromCheckout
                val price = if (fromCheckout) this.price else 0.0
                // Example: active, not at checkout, handler available gives
                // `setSelectionState(false, true)`; active at checkout gives `(true, false)`
                // whatever `isAvailable` returns.
                val hasEmptyMessage = paymentHandler.isAvailable()
                val isSelected = isActive && fromCheckout
                paymentCommon.setSelectionState(isSelected, hasEmptyMessage && !isSelected)
                if (isActive) {
                    paymentHandler.fetchMessage { text: String, isError: Boolean ->
                        if (this.paymentMethodModel !== paymentMethodModel) return@fetchMessage
                        if (fromCheckout) {
                            // At checkout the third `setMessage` argument is the
                            // minimum-transaction result, so an amount below the handler's minimum
                            // keeps the text but marks it inactive.
                            paymentHandler.checkMinimumTransaction(price) { active: Boolean ->
                                if (this.paymentMethodModel !== paymentMethodModel) return@checkMinimumTransaction
                                paymentCommon.setMessage(text, isError, active)
                            }
                        } else {
                            paymentCommon.setMessage(text, isError, true)
                        }
                    }
                } else {
                    // An inactive method reverts to the same activation prompt set as the
                    // placeholder.
                    message = paymentCommon.context.getString(R.string.aktifkan_sekarang)
                    paymentCommon.setMessage(message, false, true)
                    paymentCommon.refreshLayout()
                }
            }
        }

        override fun bindSelection(selectedType: Int) {
            if (isBound()) {
                // Only the row whose type equals the selected type is checked; every other bound
                // row is unchecked.
                paymentCommon.radioButton.isChecked = paymentMethodModel.type == selectedType
            }
        }

    } //COMMON

    /**
     * Same flow as `CommonViewHolder`, drawn into an `OVO3PaymentView`; created only for type 2
     * while `OVO3Handler.useOvo3` is on.
     */
    class OVO3ViewHolder(paymentListViewModel: PaymentListViewModel,val paymentOVO3: OVO3PaymentView,val price: Double) : PaymentViewHolder(paymentListViewModel,paymentOVO3.root) {

        init {
            paymentOVO3.usageBinding.root.setOnClickListener { emitClick() }
        }

        override fun bind(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.bind(paymentMethodModel, fromCheckout)
            paymentOVO3.loadLogo(paymentMethodModel.imageUrl)

            var message : String = view.context.getString(R.string.aktifkan_sekarang)
            paymentOVO3.setMessage(message, false, true)
            paymentOVO3.refreshLayout()

            paymentOVO3.setUsageVisible(paymentMethodModel.showUsage)
            paymentOVO3.setName(paymentMethodModel.name)

            paymentOVO3.topLine.visibility = if (paymentMethodModel.showTopLine) View.VISIBLE else View.GONE

            val type = paymentMethodModel.type
            val paymentHandler = if (type == 2 && OVO3Handler.useOvo3) {
                PaymentHandlers.ovo3Handler
            } else {
                PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
            }
            // Each nested callback repeats the identity check, since any of them may return after
            // the holder is rebound.
            paymentHandler.checkActivation { isActive: Boolean ->
                if (this.paymentMethodModel !== paymentMethodModel) return@checkActivation
                val fromCheckout = paymentListViewModel.fromCheckout
                val price = if (fromCheckout) this.price else 0.0
                val hasEmptyMessage = paymentHandler.isAvailable()
                val isSelected = isActive && fromCheckout
                paymentOVO3.setSelectionState(isSelected, hasEmptyMessage && !isSelected)
                if (isActive) {
                    paymentHandler.fetchMessage { text: String, isError: Boolean ->
                        if (this.paymentMethodModel !== paymentMethodModel) return@fetchMessage
                        if (fromCheckout) {
                            paymentHandler.checkMinimumTransaction(price) { active: Boolean ->
                                if (this.paymentMethodModel !== paymentMethodModel) return@checkMinimumTransaction
                                paymentOVO3.setMessage(text, isError, active)
                            }
                        } else {
                            paymentOVO3.setMessage(text, isError, true)
                        }
                    }
                } else {
                    message = paymentOVO3.context.getString(R.string.aktifkan_sekarang)
                    paymentOVO3.setMessage(message, false, true)
                    paymentOVO3.refreshLayout()
                }
            }
        }

        override fun bindSelection(selectedType: Int) {
            if (isBound()) {
                paymentOVO3.radioButton.isChecked = paymentMethodModel.type == selectedType
            }
        }

    } //OVO3

    /**
     * Same flow as `CommonViewHolder`, drawn into a `BluPaymentView`; created for view type 45.
     */
    class BluViewHolder(paymentListViewModel: PaymentListViewModel,val paymentBlu: BluPaymentView,val price: Double) : PaymentViewHolder(paymentListViewModel,paymentBlu.root) {

        init {
            paymentBlu.usageBinding.root.setOnClickListener { emitClick() }
        }

        override fun bind(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.bind(paymentMethodModel, fromCheckout)
            paymentBlu.loadLogo(paymentMethodModel.imageUrl)

            var message : String = view.context.getString(R.string.aktifkan_sekarang)
            paymentBlu.setMessage(message, false, true)
            paymentBlu.refreshLayout()

            paymentBlu.setUsageVisible(paymentMethodModel.showUsage)
            paymentBlu.setName(paymentMethodModel.name)

            paymentBlu.topLine.visibility = if (paymentMethodModel.showTopLine) View.VISIBLE else View.GONE

            val type = paymentMethodModel.type
            val paymentHandler = if (type == 2 && OVO3Handler.useOvo3) {
                PaymentHandlers.ovo3Handler
            } else {
                PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
            }
            paymentHandler.checkActivation { isActive: Boolean ->
                if (this.paymentMethodModel !== paymentMethodModel) return@checkActivation
                val fromCheckout = paymentListViewModel.fromCheckout
                val price = if (fromCheckout) this.price else 0.0
                val hasEmptyMessage = paymentHandler.isAvailable()
                val isSelected = isActive && fromCheckout
                paymentBlu.setSelectionState(isSelected, hasEmptyMessage && !isSelected)
                if (isActive) {
                    paymentHandler.fetchMessage { text: String, isError: Boolean ->
                        if (this.paymentMethodModel !== paymentMethodModel) return@fetchMessage
                        if (fromCheckout) {
                            paymentHandler.checkMinimumTransaction(price) { active: Boolean ->
                                if (this.paymentMethodModel !== paymentMethodModel) return@checkMinimumTransaction
                                paymentBlu.setMessage(text, isError, active)
                            }
                        } else {
                            paymentBlu.setMessage(text, isError, true)
                        }
                    }
                } else {
                    message = paymentBlu.context.getString(R.string.aktifkan_sekarang)
                    paymentBlu.setMessage(message, false, true)
                    paymentBlu.refreshLayout()
                }
            }
        }

        override fun bindSelection(selectedType: Int) {
            if (isBound()) {
                paymentBlu.radioButton.isChecked = paymentMethodModel.type == selectedType
            }
        }

    }//BLU

    /**
     * Created for view type 68. Unlike the other holders it never calls `fetchMessage` or
     * `setName`, and it shows or hides its message view through its own `setMessage`.
     */
    class DokuViewHolder(paymentListViewModel: PaymentListViewModel,val paymentDoku: DokuPaymentView,val price: Double) : PaymentViewHolder(paymentListViewModel,paymentDoku.root) {
        init {
            // At checkout, Doku can only be picked above the minimum transaction amount
            paymentDoku.usageBinding.root.setOnClickListener {
                // Uses the price copied when the holder was created. Example: with 9500.0 at
                // checkout a tap is ignored; outside checkout any price passes.
                if (price >= 10000.0 || !paymentListViewModel.fromCheckout) {
                    emitClick()
                }
            }
        }

        override fun bind(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.bind(paymentMethodModel, fromCheckout)

            paymentDoku.loadLogo(paymentMethodModel.imageUrl)

            var message : String = view.context.getString(R.string.aktifkan_sekarang)
            // The two-argument `setMessage` of `DokuPaymentView`, not this holder's helper, so
            // visibility is left as it was.
            paymentDoku.setMessage(message, false)
            paymentDoku.setUsageVisible(paymentMethodModel.showUsage)

            paymentDoku.topLine.visibility = if (paymentMethodModel.showTopLine) View.VISIBLE else View.GONE

            val type = paymentMethodModel.type
            val paymentHandler = if (type == 2 && OVO3Handler.useOvo3) {
                PaymentHandlers.ovo3Handler
            } else {
                PaymentHandlers.paymentHandlerMap[type] ?: PaymentHandlers.defaultHandler
            }
            // Clears and hides the message until the activation result arrives.
            setMessage("", true)
            paymentHandler.checkActivation { isActive: Boolean ->
                if (this.paymentMethodModel !== paymentMethodModel) return@checkActivation
                val checkoutPrice = if (paymentListViewModel.fromCheckout) price else 0.0
                val hasEmptyMessage = paymentHandler.isAvailable()
                val isSelected = isActive && paymentListViewModel.fromCheckout
                paymentDoku.setSelectionState(isSelected, hasEmptyMessage && !isSelected)
                if (isActive) {
                    if (paymentListViewModel.fromCheckout) {
                        paymentHandler.checkMinimumTransaction(checkoutPrice) { active: Boolean ->
                            if (this.paymentMethodModel !== paymentMethodModel) return@checkMinimumTransaction
                            // At checkout, passing the minimum leaves an empty hidden message;
                            // failing it shows the minimum-transaction text.
                            message = if (active) "" else itemView.resources.getString(R.string.doku_min_transaction)
                            setMessage(message, active)
                        }
                    } else {
                        // Outside checkout an active Doku row shows no message.
                        setMessage("", true)
                    }
                } else {
                    // Calls the view directly, passing `false`, then forces the message visible
                    // with the prompt text.
                    message = paymentDoku.context.getString(R.string.aktifkan_sekarang)
                    paymentDoku.setMessage(message, false)
                    show(paymentDoku.messageView)
                }
            }
        }

        override fun bindSelection(selectedType: Int) {
            if (isBound()) {
                paymentDoku.radioButton.isChecked = paymentMethodModel.type == selectedType
            }
        }

        /**
         * `isActive` is inverted for the view's second argument. Example: `("", true)` sends `("",
         * false)`, hides the message and uses the dark color; `(text, false)` sends `(text,
         * true)`, shows it and uses semi-black.
         */
        fun setMessage(text: String, isActive: Boolean) {
            paymentDoku.setMessage(text, !isActive)
            if (!isActive) {
                show(paymentDoku.messageView)
            } else {
                gone(paymentDoku.messageView)
            }
            paymentDoku.setMessageColor(if (isActive) R.color.colorDark else R.color.colorSemiBlack)
        }

    }//DOKU

    /**
     * Type 2 is resolved from `OVO3Handler.useOvo3` at creation, so holders made before the flag
     * changes keep their class. Type 4 and unlisted types both get `CommonViewHolder`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when(viewType){
            68 -> DokuViewHolder(paymentListViewModel ,DokuPaymentView(parent), price = price)
            45 -> BluViewHolder(paymentListViewModel ,BluPaymentView(parent), price = price)
            2 -> {
                if(OVO3Handler.useOvo3){
                    OVO3ViewHolder(paymentListViewModel ,OVO3PaymentView(parent), price = price)
                }else{
                    CommonViewHolder(paymentListViewModel ,CommonPaymentView(parent), price = price)
                }
            }
            4 -> CommonViewHolder(paymentListViewModel ,CommonPaymentView(parent), price = price)
            else -> CommonViewHolder(paymentListViewModel ,CommonPaymentView(parent), price = price)
        }
        // Each new holder observes the selected type until the adapter is detached from its
        // RecyclerView, so this cast requires the parent's context to be a LifecycleOwner. The
        // observer is tied to the holder, not the item, so a recycled holder keeps updating and
        // re-checks against whatever model it was last bound to.
        val observer = Observer<Int> { viewHolder.bindSelection(it) }
        // Recorded before observing so detaching can find and remove it.
        selectionObservers.add(observer)
        // Registered against the context's lifecycle, so LiveData also drops it when that owner is
        // destroyed and delivers the current value while the owner is active.
        if (useAltLiveData) paymentListViewModel.altSelectedPaymentType.observe(viewHolder.itemView.context as LifecycleOwner, observer)
        else paymentListViewModel.selectedPaymentType.observe(viewHolder.itemView.context as LifecycleOwner, observer)
        // Forwards this holder's taps until the adapter is detached.
        holderDisposables.add(viewHolder.clicks.subscribe { clicks.onNext(it) })

        return viewHolder
    }

    /**
     * `paymentList` is a `var`; after replacing it RecyclerView still needs a notify call before
     * the new count and items appear.
     */
    override fun getItemCount(): Int {
        return paymentList.size;
    }

    /**
     * Assumes the holder came from this adapter's `onCreateViewHolder`; any other holder class
     * fails the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PaymentViewHolder
        // Binding first lets `bindSelection` pass its `isBound` check on a freshly created holder.
        holder.bind(paymentList[position],fromCheckout)
//        take care of selection
        val selectedPayment = (if (useAltLiveData) paymentListViewModel.altSelectedPaymentType else paymentListViewModel.selectedPaymentType).value!!
        holder.bindSelection(selectedPayment)
    }

}

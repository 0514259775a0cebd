/*
 * Shows a list of payment methods and picks a holder class for each item from its type number, and
 * for type 2 also from OVO3Handler.useOvo3. Each holder fills its view from the model, then asks a
 * payment handler in the background for connection, status text and balance. It drops any answer
 * that arrives after the holder was rebound to another model. Selection comes from the view
 * model's selectedType LiveData, which is observed once for each holder created, and clicks pass
 * from each holder's clickSubject into the adapter's clickSubject. Set price before holders are
 * created and give selectedType a value before the first bind; detaching releases the observers
 * and subscriptions.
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
import paymenthandlers.PaymentHandlers
import paymentviews.BluPaymentView
import paymentviews.CommonPaymentView
import paymentviews.DokuPaymentView
import paymentviews.OVO3PaymentView
import viewutils.ViewEffects

class PaymentListSubscriptionAdapter(
    var paymentList: List<PaymentMethodModel>,
    val viewModel: PaymentListViewModel,
    val fromCheckout: Boolean
) : RecyclerView.Adapter<PaymentListSubscriptionAdapter.PaymentViewHolder>() {
    /**
     * Read only in onCreateViewHolder and copied into each holder, so holders created before a
     * change keep the old price. Set it before the list is first laid out.
     */
    var price: Double = 0.0

    /**
     * Emits the model of whichever row was clicked. It relays every holder's own clickSubject, so
     * subscribers see clicks from all rows on one stream.
     */
    val clickSubject: PublishSubject<PaymentMethodModel> = PublishSubject.create()

    /**
     * Kept so the observers can be removed in onDetachedFromRecyclerView, since they are tied to
     * the context's lifecycle and not to this adapter.
     */
    private val selectionObservers = mutableListOf<Observer<Int>>()
    private val holderDisposables = CompositeDisposable()

    /**
     * Removes every selection observer and disposes every click relay. clear() rather than
     * dispose() leaves the CompositeDisposable usable if the adapter is attached again and creates
     * more holders.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        selectionObservers.forEach { viewModel.selectedType.removeObserver(it) }
        selectionObservers.clear()
        holderDisposables.clear()
    }

    /**
     * The model's typeInt doubles as the view type, so onCreateViewHolder receives it directly and
     * rows of the same type share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return paymentList[position].typeInt
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.setData(paymentList[position], fromCheckout)
        // Throws if selectedType has no value yet, so the view model must set it before the first
        // bind. Applying it here also covers recycled holders whose observer last ran for another
        // row.
        holder.updateSelection(viewModel.selectedType.value!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val holder = when (viewType) {
            // Types 68 and 45 get their own holders, type 2 depends on the OVO3 flag at creation
            // time, and any other type gets the common holder.
            68 ->
                DokuViewHolder(
                    viewModel = viewModel,
                    binding = DokuPaymentView(
                        parent
                    ),
                    price = price
                )
            45 ->
                BluViewHolder(
                    viewModel = viewModel,
                    binding = BluPaymentView(
                        parent
                    ),
                    price = price
                )
            2 -> {
                // Read when the holder is created, so holders made before the flag changes keep
                // their layout.
                if (OVO3Handler.useOvo3) {
                    OVO3ViewHolder(
                        viewModel = viewModel,
                        binding = OVO3PaymentView(
                            parent
                        ),
                        price = price
                    )
                } else {
                    CommonViewHolder(
                        viewModel = viewModel,
                        binding = CommonPaymentView(
                            parent
                        ),
                        price = price
                    )
                }
            }
            else ->
                CommonViewHolder(
                    viewModel = viewModel,
                    binding = CommonPaymentView(
                        parent
                    ),
                    price = price
                )
        }
        // The holder's context must be a LifecycleOwner or this cast throws. The observer is tied
        // to that owner's lifecycle, not to the holder, and one observer is added for every holder
        // created. Observers are removed when the adapter is detached from its RecyclerView.
        val observer = Observer<Int> { holder.updateSelection(it) }
        selectionObservers.add(observer)
        viewModel.selectedType.observe((holder.itemView.context as LifecycleOwner), observer)
        // Relays the holder's clicks into the adapter's subject. The subscription lasts until
        // detach, not until the holder is recycled.
        holderDisposables.add(holder.clickSubject.subscribe(clickSubject::onNext))
        return holder
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }

    /**
     * Differs from CommonViewHolder in that the row is enabled only inside checkout. Outside
     * checkout, with a connected and active handler, this calls setEnabledState(false, true) where
     * the common holder calls setEnabledState(true, false).
     */
    class BluViewHolder(
        viewModel: PaymentListViewModel,
        val binding: BluPaymentView,
        val price: Double
    ) : PaymentViewHolder(viewModel, binding.root) {

        init {
            binding.clickArea.rootView.setOnClickListener { emitClick() }
        }

        override fun setData(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.setData(paymentMethodModel, fromCheckout)

            binding.setTitle(paymentMethodModel.title)
            // Resets the row to its not-activated text before the background check runs, so a
            // recycled row does not show the previous method's status in the meantime.
            binding.setStatus(view.context.getString(R.string.aktifkan_sekarang), false, true)
            binding.resetStatus()
            binding.setLogo(paymentMethodModel.logo)
            binding.setDescription(paymentMethodModel.description)
            binding.label.visibility = if (paymentMethodModel.showLabel) View.VISIBLE else View.GONE
            // OVO3 uses its own handler when enabled; other types come from the map, else the default handler
            val paymentHandler = when {
                paymentMethodModel.typeInt == 2 && OVO3Handler.useOvo3 -> PaymentHandlers.ovo3Handler
                else -> PaymentHandlers.paymentHandlerMap[paymentMethodModel.typeInt] ?: PaymentHandlers.defaultHandler
            }
            paymentHandler.checkConnection {
                // The callback may arrive after this holder was rebound. Comparing by identity
                // against the model captured at call time drops stale results.
                if (this.paymentMethodModel !== paymentMethodModel) return@checkConnection
                val fromCheckout = viewModel.isFromCheckout
                var price: Double
                // Outside checkout the balance is checked against 0.0 instead of the order price.
                if (fromCheckout) {
                    price = this.price
                } else {
                    price = 0.0
                }
                val isActive = paymentHandler.isActive()
                // it is the connection result passed in by checkConnection.
                val isReady = fromCheckout && it

                // The second flag means not ready but the handler is active, as when connected
                // outside checkout or active while disconnected.
                binding.setEnabledState(isReady, !isReady && isActive)

                if (it) {
                    // Status text is fetched only for connected handlers. Inside checkout a
                    // balance check follows and its result becomes the third setStatus argument;
                    // outside checkout that argument is always true.
                    paymentHandler.loadStatusText { text, isError ->
                        if (this.paymentMethodModel !== paymentMethodModel) return@loadStatusText
                        if (fromCheckout) {
                            paymentHandler.checkBalance(price) { available ->
                                if (this.paymentMethodModel !== paymentMethodModel) return@checkBalance
                                binding.setStatus(text, isError, available)
                            }
                        } else {
                            binding.setStatus(text, isError, true)
                        }
                    }
                } else {
                    // Not connected: shows the activation prompt again and resets, matching the
                    // state set at the start of setData.
                    binding.setStatus(
                        binding.context.getString(R.string.aktifkan_sekarang),
                        false,
                        true
                    )
                    binding.resetStatus()
                }
            }
        }

        override fun updateSelection(selectedType: Int) {
            if (isModelSet()) {
                binding.radioButton.isChecked = paymentMethodModel.typeInt == selectedType
            }
        }
    }

    /**
     * Row for type 68. Both clicks and the disabled look depend on the price captured at creation,
     * and selecting the row replaces the balance warning with a subscription description.
     */
    class DokuViewHolder(
        viewModel: PaymentListViewModel,
        val binding: DokuPaymentView,
        val price: Double
    ) : PaymentViewHolder(viewModel, binding.root) {

        /**
         * With price 10000 a click is ignored and with 10000.5 it is emitted. The price is fixed
         * per holder, so a row created while price was 0.0 never emits.
         */
        init {
            // Clicks only count above the minimum price
            binding.clickArea.rootView.setOnClickListener { if (price > 10_000) emitClick() }
        }

        override fun setData(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.setData(paymentMethodModel, fromCheckout)

            binding.setTitle(paymentMethodModel.title)
            binding.setStatus(view.context.getString(R.string.aktifkan_sekarang), false)
            binding.setLogo(paymentMethodModel.logo)
            binding.label.visibility = if (paymentMethodModel.showLabel) View.VISIBLE else View.GONE
            val paymentHandler = when {
                paymentMethodModel.typeInt == 2 && OVO3Handler.useOvo3 -> PaymentHandlers.ovo3Handler
                else -> PaymentHandlers.paymentHandlerMap[paymentMethodModel.typeInt] ?: PaymentHandlers.defaultHandler
            }
            // Starts enabled; the balance callback below may then disable the content.
            binding.setEnabledState(true, false)
            paymentHandler.checkBalance(price) {
                if (this.paymentMethodModel !== paymentMethodModel) return@checkBalance
                val text = if (it) "" else itemView.resources.getString(R.string.doku_min_transaction)
                // The warning shows only when the balance is insufficient and the price is
                // positive. With price 0.0 and a failed check, shouldShow is false, so the text is
                // passed with false and the content stays enabled.
                val shouldShow = !it && price > 0
                binding.setStatus(text, shouldShow)
                if (shouldShow) {
                    ViewEffects.applyDisabled(binding.contentView)
                } else {
                    ViewEffects.applyEnabled(binding.contentView)
                }
                binding.setTitleColor(if (shouldShow) R.color.colorSemiBlack else R.color.colorDark)
            }
        }

        /**
         * Unlike the other holders, this one also rewrites the status and title colour, since
         * selection shows in the row's text.
         */
        override fun updateSelection(selectedType: Int) {
            if (isModelSet()) {
                binding.radioButton.isChecked = paymentMethodModel.typeInt == selectedType
                if (paymentMethodModel.typeInt == selectedType) {
                    // The selected row always shows the description and a dark title, without
                    // checking the balance.
                    binding.setStatus(view.context.getString(R.string.subs_doku_payment_desc), false)
                    binding.setTitleColor(R.color.colorDark)
                } else {
                    val paymentHandler = when {
                        paymentMethodModel.typeInt == 2 && OVO3Handler.useOvo3 -> PaymentHandlers.ovo3Handler
                        else -> PaymentHandlers.paymentHandlerMap[paymentMethodModel.typeInt] ?: PaymentHandlers.defaultHandler
                    }

                    // Captured because paymentMethodModel is a var that setData may replace before
                    // the callback runs. The comparison below drops the result in that case.
                    val model = paymentMethodModel
                    // Deselected rows repeat the balance check from setData, so a row that was
                    // selected gets its warning back.
                    paymentHandler.checkBalance(price) {
                        if (paymentMethodModel !== model) return@checkBalance
                        val text = if (it) "" else itemView.resources.getString(R.string.doku_min_transaction)
                        val shouldShow = !it && price > 0
                        binding.setStatus(text, shouldShow)
                        if (shouldShow) {
                            ViewEffects.applyDisabled(binding.contentView)
                        } else {
                            ViewEffects.applyEnabled(binding.contentView)
                        }
                        binding.setTitleColor(if (shouldShow) R.color.colorSemiBlack else R.color.colorDark)
                    }
                }
            }
        }
    }

    /**
     * Used for every type without its own holder, and for type 2 when OVO3 is off. Enablement
     * follows the connection alone: setEnabledState(connected, !connected && active).
     */
    class CommonViewHolder(
        viewModel: PaymentListViewModel,
        val binding: CommonPaymentView,
        val price: Double
    ) : PaymentViewHolder(viewModel, binding.root) {

        init {
            binding.clickArea.rootView.setOnClickListener { emitClick() }
        }

        override fun setData(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.setData(paymentMethodModel, fromCheckout)

            binding.setTitle(paymentMethodModel.title)
            binding.setStatus(view.context.getString(R.string.aktifkan_sekarang), false, true)
            binding.resetStatus()
            binding.setLogo(paymentMethodModel.logo)
            binding.setDescription(paymentMethodModel.description)
            binding.label.visibility = if (paymentMethodModel.showLabel) View.VISIBLE else View.GONE
            val paymentHandler = when {
                paymentMethodModel.typeInt == 2 && OVO3Handler.useOvo3 -> PaymentHandlers.ovo3Handler
                else -> PaymentHandlers.paymentHandlerMap[paymentMethodModel.typeInt] ?: PaymentHandlers.defaultHandler
            }
            paymentHandler.checkConnection {
                if (this.paymentMethodModel !== paymentMethodModel) return@checkConnection
                val fromCheckout = viewModel.isFromCheckout
                var price: Double
                if (fromCheckout) {
                    price = this.price
                } else {
                    price = 0.0
                }
                val isActive = paymentHandler.isActive()
                binding.setEnabledState(it, !it && isActive)

                if (it) {
                    paymentHandler.loadStatusText { text, isError ->
                        if (this.paymentMethodModel !== paymentMethodModel) return@loadStatusText
                        if (fromCheckout) {
                            paymentHandler.checkBalance(price) { available ->
                                if (this.paymentMethodModel !== paymentMethodModel) return@checkBalance
                                binding.setStatus(text, isError, available)
                            }
                        } else {
                            binding.setStatus(text, isError, true)
                        }
                    }
                } else {
                    binding.setStatus(
                        binding.context.getString(R.string.aktifkan_sekarang),
                        false,
                        true
                    )
                    binding.resetStatus()
                }
            }
        }

        override fun updateSelection(selectedType: Int) {
            if (isModelSet()) {
                binding.radioButton.isChecked = paymentMethodModel.typeInt == selectedType
            }
        }
    }

    /**
     * Row for type 2 when OVO3Handler.useOvo3 was set at creation. Its binding logic matches
     * BluViewHolder, including enabling only inside checkout.
     */
    class OVO3ViewHolder(
        viewModel: PaymentListViewModel,
        val binding: OVO3PaymentView,
        val price: Double
    ) : PaymentViewHolder(viewModel, binding.root) {

        init {
            binding.clickArea.rootView.setOnClickListener { emitClick() }
        }

        override fun setData(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            super.setData(paymentMethodModel, fromCheckout)

            binding.setTitle(paymentMethodModel.title)
            binding.setStatus(view.context.getString(R.string.aktifkan_sekarang), false, true)
            binding.resetStatus()
            binding.setLogo(paymentMethodModel.logo)
            binding.setDescription(paymentMethodModel.description)
            binding.label.visibility = if (paymentMethodModel.showLabel) View.VISIBLE else View.GONE
            val paymentHandler = when {
                paymentMethodModel.typeInt == 2 && OVO3Handler.useOvo3 -> PaymentHandlers.ovo3Handler
                else -> PaymentHandlers.paymentHandlerMap[paymentMethodModel.typeInt] ?: PaymentHandlers.defaultHandler
            }
            paymentHandler.checkConnection {
                if (this.paymentMethodModel !== paymentMethodModel) return@checkConnection
                val fromCheckout = viewModel.isFromCheckout
                var price: Double
                if (fromCheckout) {
                    price = this.price
                } else {
                    price = 0.0
                }
                val isActive = paymentHandler.isActive()
                val isReady = fromCheckout && it

                binding.setEnabledState(isReady, !isReady && isActive)

                if (it) {
                    paymentHandler.loadStatusText { text, isError ->
                        if (this.paymentMethodModel !== paymentMethodModel) return@loadStatusText
                        if (fromCheckout) {
                            paymentHandler.checkBalance(price) { available ->
                                if (this.paymentMethodModel !== paymentMethodModel) return@checkBalance
                                binding.setStatus(text, isError, available)
                            }
                        } else {
                            binding.setStatus(text, isError, true)
                        }
                    }
                } else {
                    binding.setStatus(
                        binding.context.getString(R.string.aktifkan_sekarang),
                        false,
                        true
                    )
                    binding.resetStatus()
                }
            }
        }

        override fun updateSelection(selectedType: Int) {
            if (isModelSet()) {
                binding.radioButton.isChecked = paymentMethodModel.typeInt == selectedType
            }
        }
    }

    /**
     * Base for all rows: it holds the bound model, the click stream, and the selection hook that
     * the adapter's observer calls.
     */
    abstract class PaymentViewHolder(
        val viewModel: PaymentListViewModel,
        val view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Set by setData. It is lateinit because holders exist before their first bind, and
         * updateSelection can run through the LiveData observer before that bind.
         */
        lateinit var paymentMethodModel: PaymentMethodModel
        val clickSubject: PublishSubject<PaymentMethodModel> = PublishSubject.create()

        /**
         * Subclasses must call this first, since their handler callbacks compare against the field
         * it sets.
         */
        open fun setData(paymentMethodModel: PaymentMethodModel, fromCheckout: Boolean) {
            this@PaymentViewHolder.paymentMethodModel = paymentMethodModel
        }

        /**
         * Requires setData to have run first; otherwise reading the lateinit model throws.
         */
        fun emitClick() {
            clickSubject.onNext(paymentMethodModel)
        }

        /**
         * Guards updateSelection, because the observer added in onCreateViewHolder may deliver the
         * current value before onBindViewHolder runs.
         */
        fun isModelSet(): Boolean {
            return this::paymentMethodModel.isInitialized
        }

        /**
         * Called on bind and on every selectedType change. Implementations check the radio button
         * when typeInt equals the selected type.
         */
        abstract fun updateSelection(selectedType: Int)
    }
}

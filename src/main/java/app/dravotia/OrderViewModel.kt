package app.dravotia

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.format.GiftVoucherHelper
import app.model.LeftRightTextModel
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.OrderRepository
import rows.ModuleRegistry

class OrderViewModel(application: Application) : AndroidViewModel(application) {

    private var loaded = false
    var loading = false
    /** True while a cancel request for the shown order is in flight. */
    var isCancelling = false
    val orderLiveData = MutableLiveData(OrderModel())
    val orderData :LiveData<OrderModel> get() = orderLiveData

    /** The loaded order, writable by the order lookup's result handler. */
    val order: MutableLiveData<OrderModel> get() = orderLiveData

    val productDetail = MediatorLiveData<OrderModel.Product>()
    val giftDetail = MediatorLiveData<OrderModel.Product.GiftDetail>()
    val priceCalculator = GiftVoucherHelper()
    val priceRows = MediatorLiveData<List<LeftRightTextModel>>()

    val context get() = getApplication<Application>().baseContext
    val discountLabel = context.getString(R.string.label_discount)
    val pointsLabel = context.getString(R.string.label_points_used)
    val pointsUnit = context.getString(R.string.label_points)
    val totalLabel = context.getString(R.string.label_total)

    companion object {

        @JvmStatic
        fun loadOrder(viewModel: OrderViewModel, orderId: Int) {

            // Prevent loading again while a fetch is running
            if (viewModel.loaded) {
                return
            }

            // Try cache
            val orderCache = OrderRepository.getCachedOrder(orderId)
            // Cached data is shown at once, and the fetched order replaces it when it arrives.
            if (orderCache != null) {
                viewModel.orderLiveData.setValue(orderCache)
            }

            viewModel.loaded = true

            OrderRepository.fetchOrder(orderId) { success, orderModel, error -> viewModel.onOrderFetched(orderModel as OrderModel?, if (success == true) null else IllegalStateException(error?.toString())) }
        }
    }

    init {
        // An order with no products yields an empty product, so observers never receive null.
        productDetail.addSource(orderData){productDetail.setValue(it.productList.getOrNull(0) ?: OrderModel.Product())}
        giftDetail.addSource(orderData) { order ->
            val item: OrderModel.Product? = order.productList.getOrNull(0)
            giftDetail.setValue(item?.giftDetail  ?: OrderModel.Product.GiftDetail())
        }
        priceRows.addSource(orderData) { order ->
            val priceDetailList = priceRows
            val orderPrice = order.price
            val rows = ArrayList<LeftRightTextModel>()
            val currency = order.storeCurrency.countryCurrencyLabel
            // The row amount is the discount; the row
            // is left out when this is zero or negative.
            val discountTotal = orderPrice.discount
            val discount = if (discountTotal > 0) {
                val text =   app.format.CurrencyConfig.formatPrice(currency, discountTotal)
                LeftRightTextModel(tag = "", leftText = discountLabel, rightText = text)
            } else {
                null
            }
            discount?.let { rows.add(it) }
            // The points row appears only when points were used; the total row is always last.
            if (order.pointUsed > 0) {
                val message = "$pointsUnit "
                val text =    coffee.fore2.fore.utils.FormatUtils.formatPoints(context, order.pointUsed, message)
                val itemModel = ModuleRegistry.createItem(pointsLabel, text)
                rows.add(itemModel)
            }
            val total =   app.format.CurrencyConfig.formatPrice(currency, order.price.total)
            val totalRow = ModuleRegistry.createTotalRow(totalLabel, total)
            rows.add(totalRow)
            priceDetailList.setValue(rows)
        }
    }

    /**
     * On failure the current order stays as it is. Either way the loaded flag is reset, so a
     * receipt shown again (or after a failure) loads its order anew.
     */
    private fun onOrderFetched(orderModel: OrderModel?, throwable: Throwable?){

        // Allow loading again once this fetch has ended
        loaded = false
        if(orderModel == null || throwable != null){
            return
        }

        orderLiveData.setValue(orderModel)
    }

}

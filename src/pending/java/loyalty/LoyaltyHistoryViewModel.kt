package loyalty

import android.app.Application
import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.lifecycle.a_2
import androidx.navigation.fragment.k_2
import app.model.OrderHistoryItem
import app.request.ApiRequest
import app.response.ResponseListener
import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel.HistoryListType
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.screens.payments.PaymentCallback
import com.bumptech.glide.f_2

/**
 * Loads the loyalty history list and keeps a second list narrowed to the chosen history type.
 */
class LoyaltyHistoryViewModel(application: Application) : a_2(application) {

    val items = K_2<List<OrderHistoryItem>>()

    val isLoading = K_2(false)

    val isLoadingLive = isLoading

    val typeFilter = K_2<HistoryListType>()
    val typeFilterLive = typeFilter

    /**
     * Recomputed whenever either the raw items or the selected type changes, so both sources are
     * attached in init.
     */
    val filteredItems = J_2<List<OrderHistoryItem>>()

    init {
        filteredItems.l(items, k_2(20, HistoryObserver(this, 0)))
        filteredItems.l(typeFilterLive, k_2(20, HistoryObserver(this, 1)))
    }

    var currentType: HistoryListType = HistoryListType(0, "")

    var loading = false
    fun fetchHistory() {
        isLoading.j(true)
        loading = true

        val handler = PaymentCallback(this, 16)
        val responseHandler = ApiResponseHandler2(handler, 24)

        ApiRequest(RequestMethod.GET, "loyalty/history").also {
            it.setListener(ResponseListener(responseHandler))
            f_2.e?.add(it)
        }
    }

    var lastUpdated: Long = 0

    fun applyFilter() {
        // With no type chosen the id falls back to 0, which matches only entries whose typeId is
        // 0.
        val filterId = typeFilter.d()?.id ?: 0
        val currentItems = items.d().orEmpty()

        // Type 1 shows every entry, other types only their own entries
        (if (filterId == 1) currentItems else currentItems.filter { it.typeId == filterId })
            .also { filteredItems.j(it) }
        // Reads back the value just set; this relies on the synchronous setter having stored it.
        filteredItems.d()!!
    }

    var fallbackItems: List<OrderHistoryItem> = emptyList()

}

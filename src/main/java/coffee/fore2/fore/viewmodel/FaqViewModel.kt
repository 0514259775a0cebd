/*
 * Keeps the FAQ screen's state as LiveData, each also exposed under a second name that is the same
 * instance. It also looks up a single FAQ in the orders cached by OrderFaqRepository.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.repository.OrderFaqRepository

class FaqViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context = getApplication<Application>().baseContext
    enum class ViewMode { HOME, SEARCH }

    val viewMode = MutableLiveData(ViewMode.HOME)
    val viewModeLive = viewMode

    val profile = MutableLiveData(ProfileModel())
    val profileLive = profile

    private val categories = MutableLiveData(emptyList<coffee.fore2.fore.data.model.OrderModel>())
    val categoriesLive = categories

    val searchResults = MutableLiveData(emptyList<FaqModel>())
    val searchResultsLive = searchResults

    val loading = MutableLiveData(false)
    val loadingLive = loading

    val faqResults = MutableLiveData(emptyList<FaqModel>())
    val faqResultsLive = faqResults

    var searchText: String = ""

    /** The search results and the loading flag, under the names the search handlers use (see also ModelNames). */
    val faqItems: MutableLiveData<List<FaqModel>> get() = faqResults
    /**
     * isSearching is the loading flag itself, so setting either one shows in both.
     */
    val isSearching: MutableLiveData<Boolean> get() = loading
    companion object {
        /**
         * Walks cachedOrders in its iteration order and returns the FAQ from the first order whose
         * faqs map holds id. Returns null when no order holds it or the cache is empty.
         */
        fun findFaqById(id: Int): FaqModel? {
            OrderFaqRepository.cachedOrders.forEach { (_, order) ->
                if (order.faqs.containsKey(id)) {
                    return order.faqs[id] as FaqModel?
                }
            }
            return null
        }
    }
}

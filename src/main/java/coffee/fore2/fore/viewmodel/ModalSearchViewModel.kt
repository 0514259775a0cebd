/*
 * Runs a product search for one outlet and exposes the results as LiveData. Failures are reported
 * as one-shot error events through a PublishSubject.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.LanguageRepository
import coffee.fore2.fore.data.repository.ProductRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject

class ModalSearchViewModel(application: Application) : AndroidViewModel(application) {
    private val context = getApplication<Application>().baseContext
    /**
     * Set only after a search succeeds, so it holds the keyword of the latest successful search,
     * not of a search that is still running or that failed.
     */
    val searchKeyword: MutableLiveData<String> = MutableLiveData("")
    private val productList = MutableLiveData<List<ProductModel>>(listOf())
    val products: LiveData<List<ProductModel>> = productList
    /**
     * A PublishSubject does not replay past events, so an error emitted before the screen
     * subscribes is never seen.
     */
    val errors = PublishSubject.create<EndpointError>()

    fun searchProducts(outletId: Int, keyword: String) {
        ProductRepository.searchProducts(outletId, keyword) { success, products, error ->
            if (success) {
                searchKeyword.value = keyword
                productList.value = products
            } else {
                // When the repository reports failure without an error, a fallback error is built
                // from the generic retry string resource in the current language.
                errors.onNext(error ?: run {
                    val value = context.getString(R.string.terjadi_kesalahan_coba_lagi)
                    val text = LocalizedText()
                    text.setText(value)
                    EndpointError("", text, text.getText(LanguageRepository.currentLanguage))
                })
            }
        }
    }
}

package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.uiparts.SearchBar
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.ResponseHandler2
import io.reactivex.rxjava3.functions.Consumer
import app.network.handlers.ResponseListener

/**
 * Receives values from two sources, chosen by kind: 0 is a tapped FAQ item, any other kind is a
 * search bar whose text changed.
 */
class FaqFragmentConsumer(val kind: Int, val fragment: FaqFragment) : Consumer<Any> {

    /** The fragment first, as FaqFragment passes it. */
    constructor(fragment: FaqFragment, kind: Int) : this(kind, fragment)

    override fun accept(p: Any) {
        when (kind) {
            0 -> {
                // A search row carries its FAQ's id as its tag, mapped back to the FAQ here.
                val model = p as? FaqModel ?: fragment.viewModel.faqResults.value!!.first { it.faqId.toString() == (p as app.model.LinkTextModel).tag }
                // Opens the FAQ detail with the tapped model under the "faq" key.
                fragment.navigateSafeWithDefaults(2131363359, 2131361964, bundleOf(Pair("faq", model)))
            }
            else -> {
                // The search bar's text-changed stream sends the new text itself.
                val content = if (p is SearchBar) p.getContent() else p as String
                // only search again when the keyword changed
                if (fragment.viewModel.searchText != content) {
                    val viewModel = fragment.viewModel
                    val isSearching = viewModel.isSearching
                    // An emptied bar clears the stored keyword and results and stops the searching
                    // state without sending a request.
                    if (content.length == 0) {
                        viewModel.searchText = ""
                        viewModel.faqResults.setValue(emptyList())
                        isSearching.setValue(false)
                    } else {
                        isSearching.setValue(true)
                        // The request only starts here; the stored keyword and results are
                        // expected to be updated by the response handler.
                        val onResult = ResponseHandler2(1, viewModel, content)
                        val handler = ApiResponseHandler2(onResult, 12)
                        val params = LinkedHashMap<String, String>()
                        params["keyword"] = content
                        val request = com.bumptech.glide.ApiRequestFactory.get("content-static/v3/all", params)
                        request.addListener(ResponseListener(handler))
                        coffee.fore2.fore.network.EndpointManager.apiClient?.enqueue(request)
                    }
                    // Analytics only records non-empty keywords, so clearing the bar is never
                    // logged as a search.
                    if (content.length > 0) {
                        val eventParams = hashMapOf(fragment.getString(2132019655) to content)
                        AnalyticsTracker.logEvent(fragment.getString(2132017326), eventParams)
                    }
                }
            }
        }
    }
}

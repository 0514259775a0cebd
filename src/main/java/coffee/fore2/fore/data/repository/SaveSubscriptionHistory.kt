/*
 * Writes one page of subscription history to the repository's subscriptionStore. Page 1 first
 * clears what is stored, and every page is then inserted through insertAll along with its page
 * number. Any exception becomes a generic localized EndpointError, placed in the caller's shared
 * holder instead of being thrown.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.SubscriptionHistoryModel
import coffee.fore2.fore.network.EndpointError
import kotlin.jvm.internal.Ref
import coffee.fore2.fore.viewmodel.localize

internal suspend fun saveSubscriptionHistory(
    page: Int,
    historyList: List<SubscriptionHistoryModel>,
    error: Ref.ObjectRef<EndpointError?>
) {
    try {
        if (page == 1) SubscriptionRepository.subscriptionStore?.clear()
        SubscriptionRepository.subscriptionStore?.insertAll(page, historyList)
    } catch (e: Exception) {
        // The same text is set for both languages, so the message does not depend on which
        // language code is used.
        val text = LocalizedText().apply {
            en = "error on app"
            id = "error on app"
        }
        error.element = EndpointError(
            "", text, text.localize(LanguageRepository.languageCode)
        )
    }
}

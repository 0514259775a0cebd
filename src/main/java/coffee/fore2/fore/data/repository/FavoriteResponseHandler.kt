package coffee.fore2.fore.data.repository

import api.ApiResponse
import coffee.fore2.fore.network.EndpointError

/**
 * The answer to listing, adding or removing favourites (kind 4, 2 and 3; all send the whole list
 * back, {data, label}): the cached favourites are replaced and the callback gets
 * (success, label, favourite products, error).
 */
internal class FavoriteResponseHandler(val kind: Int, val onComplete: CompletionCallback) : (ApiResponse) -> Unit {

    override fun invoke(response: ApiResponse) {
        val products = FavoriteRepository.parseFavoriteList(response)
        val label = if (response.isSuccessful) response.body.optJSONObject("payload")?.optString("label").orEmpty() else ""
        onComplete(response.isSuccessful, label, products, EndpointError.fromResponse(response))
    }
}

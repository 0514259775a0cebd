/*
 * Finishes four kinds of requests, chosen by mode, using the key and callback fixed at
 * construction: 0 completes an order, 1 sets the default payment method, 2 rebuilds the favorite
 * product categories, and any other value picks a subscription from a list. Modes 0 to 2 cast the
 * response to ApiResponse and update shared repository state before calling back. Each branch
 * casts callback to its own type, so the caller must pair mode and callback type.
 */
package coffee.fore2.fore.data.repository

import api.ApiResponse

import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.utils.optStringOrEmpty
import coffee.fore2.fore.viewmodel.ResponseCallback as ResultCallback
import parsers.ProductParser
import app.model.ProductCategoryModel
import app.model.SubscriptionModel

class ApiResponseHandler(
    val key: Int,
    val callback: ResponseCallback,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(response: Any?): Any {
        when (mode) {
            0 -> {
                val apiResponse = response as ApiResponse
                val isSuccessful = apiResponse.isSuccessful()
                var result: Any? = null
                // The key may have no entry in OrderRepository.orders; then null is passed to the
                // callback and no flag is set.
                val order: OrderModel? = OrderRepository.orders[key]
                if (isSuccessful) {
                    // On success the result comes from the payload object if there is one, and
                    // stays null otherwise.
                    apiResponse.getJson().optJSONObject("payload")?.apply {
                        result = EndpointError.fromJson(this)
                    }

                    order?.isCompleteInProcess = true
                } else {
                    result = EndpointError.fromResponse(apiResponse)
                }
                (callback as ResultCallback).onResult(
                    isSuccessful,
                    order,
                    result
                )
            }
            1 -> {
                val apiResponse = response as ApiResponse

                if (apiResponse.isSuccessful()) {
                    PaymentRepository.apply {
                        setSelectedPaymentId(key)
                        // Only methods whose paymentId equals the newly selected id get
                        // defaultSelected true; every other method is cleared.
                        paymentMethods.forEach {
                            if (it.paymentId == selectedPaymentId) {
                                it.defaultSelected = true
                            } else {
                                it.defaultSelected = false
                            }
                        }
                    }

                }

                // The error is built from the response whether or not it succeeded, and the
                // callback gets both.
                val error = EndpointError.fromResponse(apiResponse)
                (callback as Function2<Boolean, EndpointError?, Unit>).invoke(
                    apiResponse.isSuccessful(),
                    error
                )
            }
            2 -> {
                val apiResponse = response as ApiResponse
                var isDataListChanged = false
                val productCategories = FavoriteRepository.unusedProductList
                val productCategoriesMap = FavoriteRepository.unusedProductMap

                if (apiResponse.isSuccessful()) {
                    apiResponse.getJson().optJSONArray("payload")?.let { data ->
                        if (data.length() != 0) {
                            // A different key starts from empty collections; the same key keeps
                            // its categories and only empties their product lists below.
                            if (FavoriteRepository.selectedIndex != key) {
                                productCategoriesMap.clear()
                                productCategories.clear()
                                FavoriteRepository.selectedIndex = key
                            }
                            productCategoriesMap.values.forEach {
                                it.productList.clear()
                            }
                            for (i in 0 until data.length()) {
                                val jsonObject = data.getJSONObject(i)
                                val product = ProductParser.parseProduct(jsonObject)

                                // A missing category is built from the item's cat_* fields and
                                // keyed by cat_id; the product is then added by its categoryId,
                                // and the safe call drops it when no entry has that id.
                                if (!productCategoriesMap.containsKey(product.categoryId)) {
                                    val categoryId = jsonObject.optInt("cat_id")
                                    ProductCategoryModel(
                                        categoryId,
                                        jsonObject.optString("cat_name"),
                                        jsonObject.optString("cat_type"),
                                        jsonObject.optInt("cat_order"),
                                        jsonObject.optStringOrEmpty("cat_img"),
                                        mutableListOf(),
                                        mutableListOf()
                                    ).also { newCategory ->
                                        productCategoriesMap[categoryId] = newCategory
                                        productCategories.add(newCategory)
                                    }
                                }
                                productCategoriesMap[product.categoryId]?.productList?.add(product)
                            }

                            isDataListChanged = true
                        }
                    }

                    // Only a non-empty payload array counts as a change, so only then are the
                    // fetch time and store id recorded.
                    if (isDataListChanged) {
                        FavoriteRepository.lastFetchTime = System.currentTimeMillis()
                        FavoriteRepository.lastFetchStoreId = StoreRepository.selectedStoreId
                    }
                }

                // A successful response with a missing or empty payload array is reported as
                // unsuccessful. Example: three items, two with categoryId 5 and one with 7, give
                // categories 5 and 7 holding two and one products, and true.
                val isSuccessful = apiResponse.isSuccessful() && isDataListChanged
                val error = EndpointError.fromResponse(apiResponse)

                // Sorting runs on every path, and the callback receives the shared list itself,
                // still holding earlier contents when nothing changed.
                if (productCategories.size > 1) productCategories.sortWith(
                    SortComparator(1)
                )

                (callback as ResultCallback).onResult(
                    isSuccessful,
                    productCategories,
                    error
                )
            }
            else -> {
                (response as List<SubscriptionModel>).find {
                    // Only the first subscription whose id equals key is passed on; with no match
                    // the callback is not called.
                    it.id == key
                }?.also {
                    (callback as (SubscriptionModel) -> Unit).invoke(it)
                }
            }
        }
        return Unit
    }

}

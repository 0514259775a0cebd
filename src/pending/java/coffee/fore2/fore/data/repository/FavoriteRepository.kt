package coffee.fore2.fore.data.repository

import android.util.Log
import api.ApiRequest
import api.ApiResponse

import callbacks.ResultCallback
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.network.RequestMethod
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import kotlin.jvm.internal.Ref
import app.network.handlers.ResponseListener
import app.model.ProductFavoriteModel
import app.model.ProductCategoryModel
import parsers.ProductParser
import org.json.JSONException
import org.json.JSONObject

object FavoriteRepository {

    val unusedProductMap = HashMap<Int, ProductCategoryModel>()
    val unusedProductList = ArrayList<ProductCategoryModel>()

    /** The catalog categories by id and in order, as the category answers update them. */
    val productCategoryMap get() = unusedProductMap

    val productCategoryList get() = unusedProductList
    /**
     * Only entries with is_favorited true land here, keyed by product id; removeFavorite looks up
     * the server-side favorite id from it.
     */
    val favoritesByProductId = HashMap<Int, ProductFavoriteModel>()

    /**
     * Holds every parsed entry, favorited or not, in response order.
     */
    val favorites = ArrayList<ProductFavoriteModel>()

    /**
     * -1 means nothing is selected.
     */
    var selectedIndex = -1
    var lastFetchTime: Long = 0

    /**
     * Login status changes reset the cached products through the shared consumer.
     */
    init { RepositoryLoginObserver.loginStatus.subscribe(RepositoryConsumers.productCacheResetter, RepositoryConsumers.productErrorReporter) }

    fun fetchProductsByStore(stId: Int, pdId: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) {
        val handler = RepositoryResponseHandler(onComplete, 5)
        val params = mutableMapOf<String, String>()
        params["st_id"] = stId.toString()
        // A product id of 0 means no filter, so pd_id is left out of the query.
        if (pdId != 0) {
            params["pd_id"] = pdId.toString()
        }
        val request = ApiRequestFactory.get("product/byos", params)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    fun fetchFavorites(limit: Int, store: Int, onComplete: CompletionCallback) {
        val handler = FavoriteResponseHandler(4, onComplete)
        val params = mutableMapOf<String, String>()
        params["limit"] = limit.toString()
        params["store"] = store.toString()
        params["order_by"] = "DESC"
        val request = ApiRequestFactory.get("product/favorite/v2", params)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    fun addFavorite(limit: Int, store: Int, pdId: Int, onComplete: CompletionCallback) {
        val handler = FavoriteResponseHandler(2, onComplete)
        val body = JSONObject()
        val productBody = JSONObject()
        body.put("limit", limit)
        body.put("store", store)
        body.put("order_by", "DESC")
        body.put("product", productBody)
        productBody.put("pd_id", pdId)
        val request = ApiRequestFactory.post("product/favorite/v2", body)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }


    fun fetchProductDetail(storeId: Int, productId: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) {
        val productRef = Ref.ObjectRef<ProductModel>()
        productRef.element = ProductModel()
        val handler = ApiResponseHandler3(5, productRef, onComplete)
        val params = mutableMapOf<String, String>()
        params["store"] = storeId.toString()
        val request = ApiRequestFactory.get("product/v2/$productId", params)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    fun getFavoriteProducts(): List<ProductModel> {
        // Returns a new list, so callers can't mutate the cache through it.
        return favorites.map { it.product }.toList()
    }

    fun removeFavorite(limit: Int, store: Int, pdId: Int, onComplete: CompletionCallback) {
        Log.d("cekRemove", favoritesByProductId.keys.toString())
        Log.d("cekRemove", pdId.toString())
        // When the product is not in favoritesByProductId, nothing is sent and onComplete is never
        // called.
        val ufavpdId = favoritesByProductId[pdId]?.favoritePdId?: return
        val handler = FavoriteResponseHandler(3, onComplete)
        val body = JSONObject()
        body.put("limit", limit)
        body.put("store", store)
        body.put("order_by", "DESC")
        body.put("ufavpd_id", ufavpdId)
        // Delete is keyed by ufavpd_id, the favorite row id, not the product id.
        val request = ApiRequest(RequestMethod.DEL, "product/favorite/v2", body, false)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    @Throws(JSONException::class)
    fun parseFavoriteList(response: ApiResponse): List<ProductModel> {
        // The caches are cleared only on success; a failed response leaves the previous favorites
        // in place and returns them.
        val payload = if(response.isSuccess()){
            favoritesByProductId.clear()
            favorites.clear()
            response.json().optJSONObject("payload")
        }else null

        val favoriteJsonArray = payload?.optJSONArray("data")

        if (favoriteJsonArray != null) {
            // getJSONObject throws JSONException if an element is not an object, aborting the loop
            // with the caches partly rebuilt.
            for (i in 0 until favoriteJsonArray.length()) {
                val favoriteJson = favoriteJsonArray.getJSONObject(i)

                // optInt yields 0 for missing or non-numeric fields, so absent ids read as 0.
                val ufavId = favoriteJson.optInt("ufav_id")
                val userId = favoriteJson.optInt("user_id")
                val ufavpd_id = favoriteJson.optInt("ufavpd_id")
                val ufavpd_pd_id = favoriteJson.optInt("ufavpd_pd_id")
                val ufavpdOrder = favoriteJson.optInt("ufavpd_order")
                val isFavorited = favoriteJson.optBoolean("is_favorited")

                val product = ProductParser.parseProduct(favoriteJson)

                val favorite = ProductFavoriteModel(ufavId, userId, ufavpd_id, ufavpd_pd_id, ufavpdOrder, isFavorited, product)

                if (isFavorited) {
                    // A later entry with the same product id overwrites the earlier one.
                    favoritesByProductId[ufavpd_pd_id] = favorite
                }
                favorites.add(favorite)
            }
        }

        return favorites.map { it.product }.toList()
    }
}

/*
 * Sends the app's product requests and keeps in-memory caches of the user's favourites and of the
 * catalogue categories, shared by every caller of this singleton. Each request method builds query
 * params or a JSON body, wraps a handler in a ResponseListener and enqueues it on
 * EndpointManager.apiClient. parseFavoriteList refills favorites and favoritesByProductId from a
 * successful favourites answer. removeFavorite reads its favourite id from that map, so favourites
 * must be fetched and parsed before a removal can send anything. fetchCategories merges each
 * answer into unusedProductMap and unusedProductList, while fetchCatalogOptions, searchProducts
 * and fetchPresetAdditional build fresh results and leave the caches alone.
 */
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

    /**
     * Keyed by cat_id and filled only by fetchCategories, which adds each new category here and to
     * unusedProductList at the same time, so both hold the same objects.
     */
    val unusedProductMap = HashMap<Int, ProductCategoryModel>()
    /**
     * Kept sorted by categoryOrder after each successful fetchCategories merge.
     */
    val unusedProductList = ArrayList<ProductCategoryModel>()

    /** The catalog categories by id and in order, as the category answers update them. */
    val productCategoryMap get() = unusedProductMap

    /**
     * The getter returns the live list, not a copy, so readers see later merges and sorts as they
     * happen.
     */
    val productCategoryList get() = unusedProductList
    /**
     * Keyed by ufavpd_pd_id and holding only entries whose is_favorited is true; removeFavorite
     * finds its favourite id here.
     */
    val favoritesByProductId = HashMap<Int, ProductFavoriteModel>()

    /**
     * Every parsed favourite entry in answer order, including those with is_favorited false.
     */
    val favorites = ArrayList<ProductFavoriteModel>()

    var selectedIndex = -1
    var lastFetchTime: Long = 0
    /** The store whose products were fetched at [lastFetchTime]. */
    var lastFetchStoreId: Int = 0

    /**
     * Runs on the object's first access, so the login-status subscription exists only once
     * something has touched this repository.
     */
    init { RepositoryLoginObserver.loginStatus.subscribe(RepositoryLoginObserver.productCacheResetter, RepositoryLoginObserver.productErrorReporter) }

    /**
     * Sends GET product/byos; the answer reaches onComplete through RepositoryResponseHandler.
     */
    fun fetchProductsByStore(stId: Int, pdId: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) {
        val handler = RepositoryResponseHandler(onComplete, 5)
        val params = mutableMapOf<String, String>()
        params["st_id"] = stId.toString()
        // A pdId of 0 leaves pd_id out: (12, 0) sends {st_id=12}, while (12, 7) sends {st_id=12,
        // pd_id=7}.
        if (pdId != 0) {
            params["pd_id"] = pdId.toString()
        }
        val request = ApiRequestFactory.get("product/byos", params)
        request.setListener(ResponseListener(handler))
        // When apiClient is null the request is dropped and onComplete is never called; the same
        // holds for every request method here.
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Sends GET product/favorite/v2 with limit, store and order_by=DESC; limit 20 and store 3 give
     * {limit=20, store=3, order_by=DESC}.
     */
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

    /**
     * POSTs {limit, store, order_by, product: {pd_id}} to the same path that fetchFavorites reads.
     */
    fun addFavorite(limit: Int, store: Int, pdId: Int, onComplete: CompletionCallback) {
        val handler = FavoriteResponseHandler(2, onComplete)
        val body = JSONObject()
        val productBody = JSONObject()
        body.put("limit", limit)
        body.put("store", store)
        body.put("order_by", "DESC")
        body.put("product", productBody)
        // org.json keeps a reference to productBody after put, so pd_id added here still appears
        // inside body.
        productBody.put("pd_id", pdId)
        val request = ApiRequestFactory.post("product/favorite/v2", body)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }


    /**
     * Gives the handler a reference holding a fresh ProductModel. For storeId 3 and productId 42
     * it requests product/v2/42 with store=3.
     */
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

    /**
     * Builds a new list from the cache, including entries whose is_favorited is false.
     */
    fun getFavoriteProducts(): List<ProductModel> {
        return favorites.map { it.product }.toList()
    }

    fun removeFavorite(limit: Int, store: Int, pdId: Int, onComplete: CompletionCallback) {
        Log.d("cekRemove", favoritesByProductId.keys.toString())
        Log.d("cekRemove", pdId.toString())
        // Returns without a request and without calling onComplete when the product is not in the
        // map. If the map holds 42 → an entry whose favoritePdId is 901, removing 42 sends
        // ufavpd_id 901, but removing 7 sends nothing.
        val ufavpdId = favoritesByProductId[pdId]?.favoritePdId?: return
        val handler = FavoriteResponseHandler(3, onComplete)
        val body = JSONObject()
        body.put("limit", limit)
        body.put("store", store)
        body.put("order_by", "DESC")
        body.put("ufavpd_id", ufavpdId)
        val request = ApiRequest(RequestMethod.DEL, "product/favorite/v2", body, false)
        request.setListener(ResponseListener(handler))
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Only a successful answer clears and rebuilds the caches; a failed one leaves them as they
     * were and returns the products already cached. getJSONObject throws JSONException on a
     * non-object element, which leaves the caches partly filled.
     */
    @Throws(JSONException::class)
    fun parseFavoriteList(response: ApiResponse): List<ProductModel> {
        // The caches are cleared before payload is read, so a successful answer without
        // payload.data leaves them empty.
        val payload = if(response.isSuccess()){
            favoritesByProductId.clear()
            favorites.clear()
            response.json().optJSONObject("payload")
        }else null

        val favoriteJsonArray = payload?.optJSONArray("data")

        if (favoriteJsonArray != null) {
            for (i in 0 until favoriteJsonArray.length()) {
                val favoriteJson = favoriteJsonArray.getJSONObject(i)

                // optInt yields 0 for each missing field.
                val ufavId = favoriteJson.optInt("ufav_id")
                val userId = favoriteJson.optInt("user_id")
                val ufavpd_id = favoriteJson.optInt("ufavpd_id")
                val ufavpd_pd_id = favoriteJson.optInt("ufavpd_pd_id")
                val ufavpdOrder = favoriteJson.optInt("ufavpd_order")
                val isFavorited = favoriteJson.optBoolean("is_favorited")

                val product = ProductParser.parseProduct(favoriteJson)

                val favorite = ProductFavoriteModel(ufavId, userId, ufavpd_id, ufavpd_pd_id, ufavpdOrder, isFavorited, product)

                // With pd 42 favourited and pd 7 not, favorites gets both entries but the map gets
                // only 42.
                if (isFavorited) {
                    favoritesByProductId[ufavpd_pd_id] = favorite
                }
                favorites.add(favorite)
            }
        }

        return favorites.map { it.product }.toList()
    }

    // The catalogue calls, under the names the screens use (ProductRepository).

    val instance: FavoriteRepository get() = this

    /** The categories of the loaded catalogue, in their order. */
    val categories: List<ProductCategoryModel> get() = productCategoryList

    /** The categories of the loaded catalogue by id. */
    val categoryMap: Map<Int, ProductCategoryModel> get() = productCategoryMap

    /** The user's favourites as last fetched. */
    val favouriteCache: List<ProductFavoriteModel> get() = favorites

    fun fetchFavourites(limit: Int, store: Int, onComplete: CompletionCallback) = fetchFavorites(limit, store, onComplete)

    fun addFavourite(limit: Int, store: Int, pdId: Int, onComplete: CompletionCallback) = addFavorite(limit, store, pdId, onComplete)

    fun removeFavourite(limit: Int, store: Int, pdId: Int, onComplete: CompletionCallback) = removeFavorite(limit, store, pdId, onComplete)

    fun fetchProduct(storeId: Int, productId: Int, onComplete: ResultCallback<Any?, Any?, Any?, Any?>) =
        fetchProductDetail(storeId, productId, onComplete)

    /** The build-your-own-set products of [stId] (for product [pdId], 0 for all). */
    @Suppress("UNCHECKED_CAST")
    fun fetchProducts(stId: Int, pdId: Int, onComplete: (Boolean, List<coffee.fore2.fore.data.model.BYOSProductModel>, coffee.fore2.fore.network.EndpointError?) -> Unit) =
        fetchProductsByStore(stId, pdId) { success, products, error ->
            onComplete(success as Boolean, products as List<coffee.fore2.fore.data.model.BYOSProductModel>, error as coffee.fore2.fore.network.EndpointError?)
        }

    /**
     * Fetches the catalogue's categories: known ones are updated in place, new ones added (without
     * products), and [onComplete] gets them all in their order. A failed request leaves them as
     * they were and still calls [onComplete].
     */
    fun fetchCategories(onComplete: (List<ProductCategoryModel>) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "product/category")
        request.setListener(ResponseListener { response: ApiResponse ->
            if (response.isSuccess()) {
                val array = response.json().optJSONArray("payload")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        val json = array.optJSONObject(i) ?: continue
                        val id = json.optInt("cat_id")
                        // An existing category is updated in place, so any list still holding it
                        // sees the new values. An unknown id gets a blank category with empty
                        // product lists, added to both the map and the list.
                        val category = unusedProductMap[id]
                            ?: ProductCategoryModel(id, "", "", 0, "", ArrayList<Any?>(), ArrayList<Any?>())
                                .also {
                                    unusedProductMap[id] = it
                                    unusedProductList.add(it)
                                }
                        // Missing fields become "" or 0 through optString and optInt, overwriting
                        // earlier values.
                        category.categoryName = json.optString("cat_name")
                        category.categoryType = json.optString("cat_type")
                        category.categoryOrder = json.optInt("cat_order")
                        category.categoryImage = json.optString("cat_img")
                    }
                    // sortBy is stable, so orders 3, 1, 2 become 1, 2, 3 and ties keep their
                    // arrival order. Categories missing from the answer stay in the cache.
                    unusedProductList.sortBy { it.categoryOrder }
                }
            }
            // Runs on failure too, passing a copy of the list as it stands.
            onComplete(unusedProductList.toList())
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Searches the menu of store [storeId] for [keyword]; [onComplete] gets success, the products
     * found (category by category) and the error.
     */
    fun searchProducts(
        storeId: Int,
        keyword: String,
        onComplete: (Boolean, List<ProductModel>, coffee.fore2.fore.network.EndpointError?) -> Unit
    ) {
        val params = mutableMapOf<String, String>()
        params["st_id"] = storeId.toString()
        params["keyword"] = keyword
        val request = ApiRequestFactory.get("product/v2", params)
        request.setListener(ResponseListener { response: ApiResponse ->
            val products = ArrayList<ProductModel>()
            if (response.isSuccess()) {
                val categoryArray = response.json().optJSONArray("payload")
                if (categoryArray != null) {
                    for (i in 0 until categoryArray.length()) {
                        // A category without a products array is skipped, and the products of all
                        // other categories are flattened into one list.
                        val productArray = categoryArray.optJSONObject(i)?.optJSONArray("products") ?: continue
                        for (j in 0 until productArray.length()) {
                            productArray.optJSONObject(j)?.let { products.add(ProductParser.parseProduct(it)) }
                        }
                    }
                }
            }
            // On failure the list is empty.
            onComplete(response.isSuccess(), products, coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Fetches the preset add-on sets of product [productId] at store [storeId]; [onComplete] gets
     * success, the sets that can be chosen (disabled ones left out) and the error.
     */
    fun fetchPresetAdditional(
        storeId: Int,
        productId: Int,
        onComplete: (Boolean, List<app.model.ProductUpsellingModel>, coffee.fore2.fore.network.EndpointError?) -> Unit
    ) {
        val params = mutableMapOf<String, String>()
        params["st_id"] = storeId.toString()
        params["pd_id"] = productId.toString()
        val request = ApiRequestFactory.get("product/preset-additionals", params)
        request.setListener(ResponseListener { response: ApiResponse ->
            val presets = ArrayList<app.model.ProductUpsellingModel>()
            if (response.isSuccess()) {
                val array = response.json().optJSONArray("payload")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        val json = array.optJSONObject(i) ?: continue
                        val additionalIds = ArrayList<Int>()
                        json.optJSONArray("pa_id_list")?.let { ids ->
                            for (k in 0 until ids.length()) additionalIds.add(ids.optInt(k))
                        }
                        // Only is_disabled equal to 1 counts as disabled; a missing value, 0 or 2
                        // all keep the set.
                        val disabled = json.optInt("is_disabled", 0) == 1
                        if (!disabled) {
                            presets.add(
                                app.model.ProductUpsellingModel(
                                    json.optInt("pra_id"),
                                    additionalIds,
                                    json.optString("pra_name"),
                                    json.optString("pra_description"),
                                    json.optString("pra_image"),
                                    false
                                )
                            )
                        }
                    }
                }
            }
            onComplete(response.isSuccess(), presets, coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * The catalog of store [storeId] (GET product/v2 {st_id}): its categories in order, each with
     * its products; [onComplete] gets success, the categories and the error.
     */
    fun fetchCatalogOptions(storeId: Int, onComplete: (Any?, Any?, Any?) -> Any?) {
        // Builds new categories and does not touch unusedProductMap or unusedProductList.
        val request = ApiRequestFactory.get("product/v2", mutableMapOf("st_id" to storeId.toString()))
        request.setListener(ResponseListener { response: ApiResponse ->
            val categories = ArrayList<ProductCategoryModel>()
            val array = if (response.isSuccess()) response.json().optJSONArray("payload") else null
            // A failed answer or a missing payload gives an empty range, so the !! below only runs
            // when array is non-null.
            for (i in 0 until (array?.length() ?: 0)) {
                val json = array!!.optJSONObject(i) ?: continue
                val products = ArrayList<Any?>()
                val productArray = json.optJSONArray("products")
                for (j in 0 until (productArray?.length() ?: 0)) {
                    productArray!!.optJSONObject(j)?.let { products.add(ProductParser.parseProduct(it)) }
                }
                categories.add(
                    ProductCategoryModel(
                        json.optInt("cat_id"), json.optString("cat_name"), json.optString("cat_type"),
                        json.optInt("cat_order"), json.optString("cat_img"), products, ArrayList<Any?>()
                    )
                )
            }
            // The value onComplete returns is ignored.
            onComplete(response.isSuccess(), categories, coffee.fore2.fore.network.EndpointError.fromResponse(response))
        })
        EndpointManager.apiClient?.enqueue(request)
    }
}

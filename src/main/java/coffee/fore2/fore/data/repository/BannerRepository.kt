/*
 * Keeps an in-memory cache of published banners, keyed by id, and fills it from the banner
 * endpoint. Each successful load replaces the whole cache, so the cache holds only the banner type
 * fetched last. getBannerById reads the cache first, then reloads landscape banners and then
 * square ones.
 */
package coffee.fore2.fore.data.repository

import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import com.bumptech.glide.ApiRequestFactory
import app.model.BannerModel
import banners.PromoBannerParser

object BannerRepository {
  /**
   * The getter of bannerCache returns this same map, so readers see each later replacement.
   */
  private val bannersById = hashMapOf<Int, BannerModel>()

  /** The latest banners by id, as the banner screen looks them up. */
  val bannerCache: Map<Int, BannerModel> get() = bannersById

  fun saveBanners(banners: List<BannerModel>) = cacheBanners(banners)

  private fun cacheBanners(banners: List<BannerModel>) {
    // Clearing first makes each load replace the cache rather than merge into it. Among banners
    // that share an id, the later one wins.
    bannersById.clear()
    banners.forEach { bannersById[it.id] = it }
  }

  /** The banners of [type] (square, or landscape for the home header) for [storeId]. */
  fun fetchSquareBanner(
    storeId: Int,
    type: String = "square",
    callback: (success: Boolean, banners: List<BannerModel>, error: EndpointError?) -> Unit
  ) {
    val queries = mutableMapOf("ban_type" to type)
    // A storeId of zero or less sends no st_id; getBannerById passes 0.
    if (storeId > 0) queries["st_id"] = storeId.toString()
    ApiRequestFactory.get("banner", queries)
      .setCallback { response ->
        val list = arrayListOf<BannerModel>()
        if (response.isSuccessful) {
          response.body.optJSONArray("payload")?.let { arr ->
            for (i in 0 until arr.length()) {
              val banner = PromoBannerParser.parse(arr.getJSONObject(i))
              if (banner.isPublished) list.add(banner)
            }
            // A failed response or a missing payload array skips this line and leaves the previous
            // cache in place.
            cacheBanners(list)
          }
        }
        callback(
          response.isSuccessful,
          list,
          EndpointError.fromResponse(response)
        )
      }
      .also { EndpointManager.apiClient?.dispatch(it) }
  }

  fun getBannerById(bannerId: Int, callback: (banner: BannerModel?) -> Unit) {
    // A cached banner is returned synchronously, with no request.
    bannersById[bannerId]?.let {
      callback(it)
      return
    }
    // Not cached yet: reload the landscape banners, then the square ones, and look the id up again
    ApiRequestFactory.get("banner", mutableMapOf("ban_type" to "landscape"))
      .setCallback { response ->
        val list = arrayListOf<BannerModel>()
        if (response.isSuccessful) {
          response.body.optJSONArray("payload")?.let { arr ->
            for (i in 0 until arr.length()) {
              val banner = PromoBannerParser.parse(arr.getJSONObject(i))
              if (banner.isPublished) list.add(banner)
            }
            cacheBanners(list)
          }
        }
        (bannersById[bannerId]?.let {
          callback(it)
        } ?: fetchSquareBanner(0) { _, _, _ -> callback(bannersById[bannerId]) })
      }
      .also { EndpointManager.apiClient?.dispatch(it) }
  }
}

/*
 * Fetches the home screen data and the order recap from the backend, and sends a request that
 * closes the new-user popup notice. Each method builds a GET or POST request and attaches a
 * ResponseListener that parses the response's "payload" object into model objects. It then queues
 * the request on EndpointManager.apiClient, and if that client is null, nothing is queued. Results
 * reach callers only through the optional callbacks, after the response arrives, never as return
 * values. Missing JSON keys fall back to defaults from the optX calls rather than failing.
 * getHomeUserData also stores the parsed profile and new-voucher count in UserRepository and
 * VoucherRepository before its callback runs.
 */
package coffee.fore2.fore.data.repository

import android.location.Location
import app.callbacks.DateUtils
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import app.model.HomeUserModel
import coffee.fore2.fore.data.model.HomeNewUserVoucherModel
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.YearRecapModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import java.io.File
import java.util.Calendar
import app.network.handlers.ResponseListener
import org.json.JSONObject
import app.model.HomeSubstoryModel
import app.model.HomeDecorModel
import app.model.HomeStoryModel

object HomeRepository {

    private var cacheTtl: Long = 60 * 60
    private var file: File? = null

    /**
     * Location is optional, and lat, long and country_id are all sent only together with it, so a
     * call without a location sends no query parameters at all.
     */
    fun fetchHomeDecor(location: Location?, callback: ((success: Boolean, data: HomeDecorModel, error: EndpointError?) -> Unit)?) {
        val countryId = CountryRepository.getSelectedCountry().id
        val params =  mutableMapOf<String, String>()
        if(location != null){
            params.put("lat", location.latitude.toString())
            params.put("long", location.longitude.toString())
            params.put("country_id", countryId.toString())
        }

        val request = ApiRequestFactory.get("wallpaper/story", params).apply {
            onComplete(ResponseListener { response ->
                var decor = HomeDecorModel()
                // The error is null for any successful response, even one without a payload, so a
                // success can still deliver the default HomeDecorModel().
                val error = if (response.isSuccessful()) {
                    val payload = response.json().optJSONObject("payload")
                    if (payload != null) {
                        //story
                        val storyJson = payload.optJSONObject("story") ?: JSONObject()
                        // optInt and optString return 0 and "" for missing keys, so an absent
                        // "story" object yields a story with empty fields rather than an
                        // exception.
                        val id = storyJson.optInt("sty_id")
                        val name = storyJson.optString("sty_name")
                        val url = storyJson.optString("sty_url")
                        val greeting = LocalizedText.fromJson(storyJson, "sty_greeting")
                        val content = LocalizedText.fromJson(storyJson, "sty_content")
                        val hashtag = LocalizedText.fromJson(storyJson, "sty_hashtag")
                        val userName = storyJson.optString("user_name")
                        val userNameSuffix = storyJson.optString("user_name_suffix")
                        val bottomSlots = mutableListOf<String>()
                        storyJson.optJSONArray("bottom_slots")?.let { array ->
                            for (index in 0 until array.length()) {
                                bottomSlots.add(array.getString(index))
                            }
                        }
                        val story = HomeStoryModel(id, name, url, greeting, content, hashtag, userName, userNameSuffix, bottomSlots)

                        //user milestone loyalty

                        val loyaltyJson = payload.optJSONObject("user_milestone_loyalty")
                        // A missing "user_milestone_loyalty" object is replaced by an empty
                        // JSONObject, so HomeUserLoyaltyModel.fromJson always receives a non-null
                        // object.
                        val loyaltyModel = HomeUserLoyaltyModel.fromJson(loyaltyJson ?: JSONObject())

                        //substories
                        val stories = ArrayList<HomeSubstoryModel>()
                        // Each key of "substories" becomes the substory's key, and the whole
                        // object is kept as its data. The list follows the order keys() yields,
                        // and a value that is not a JSON object makes getJSONObject throw during
                        // parsing.
                        payload.optJSONObject("substories")?.let { substoriesJson ->
                            val keys = substoriesJson.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val data = substoriesJson.getJSONObject(key)
                                val subStoryId = data.optInt("sty_id")
                                val template = data.optString("template")
                                // The defaults apply only when the key is absent: tier 99, weight
                                // 1, block_release_cooldown 86400.
                                val tier = data.optInt("tier", 99)
                                val weight = data.optInt("weight", 1)
                                val releaseCooldown = data.optLong("block_release_cooldown", 86400L)
                                stories.add(HomeSubstoryModel(subStoryId, key, template, tier, weight, releaseCooldown, data))
                            }
                        }

                        //create store
                        val storeModel = StoreModel.fromJson(payload.optJSONObject("store") ?: JSONObject())

                        // Both flags are true only when the value is exactly 1, so 0, 2 or a
                        // missing key all give false.
                        val is_double_point = payload.optInt("is_double_point") == 1
                        val is_donate_point = payload.optInt("is_donate_point") == 1

                        val new_user = payload.optJSONObject("new_user_reward") ?: JSONObject()
                        // Without a "new_user_reward" object, is_seen defaults to true and
                        // earned_points to 0, so a missing block reads as an already seen reward
                        // with no points.
                        val is_seen = new_user.optBoolean("is_seen",true)
                        val earned_points = new_user.optInt("earned_points",0)
                        // The calendar starts at the current time and is passed to
                        // DateUtils.parseDateInto with the pattern to fill in from the expiry_date
                        // string.
                        val expiry_date = Calendar.getInstance()
                        DateUtils.parseDateInto(expiry_date, new_user.optString("expiry_date",""), "yyyy-MM-dd HH:mm:ss")

                        val voucherList = new_user.optJSONArray("voucher_list")
                        val vouchers: MutableList<SubscriptionBenefitTicketState> =  mutableListOf<SubscriptionBenefitTicketState>()
                        if(voucherList != null){
                            for (i in 0 until voucherList.length()) {
                                val json = voucherList.getJSONObject(i)
                                val icon = json.optString("voucher_icon")
                                val name = json.optString("voucher_name")
                                val desc = json.optString("voucher_desc")
                                val availableRemaining = json.optInt("voucher_qty",0)
                                // Every voucher gets an empty string as the fourth argument and
                                // false as the last. voucher_qty defaults to 0 when absent.
                                vouchers.add(SubscriptionBenefitTicketState(icon, name, desc,"", availableRemaining, false))
                            }
                        }

                        val newUserData = HomeNewUserVoucherModel(is_seen, earned_points, expiry_date, vouchers)

                        // The decor is replaced only when a payload exists, and otherwise keeps
                        // the default HomeDecorModel().
                        decor = HomeDecorModel(story, stories, loyaltyModel,is_double_point,is_donate_point,newUserData)
                    }
                    null
                } else {
                    EndpointError.fromResponse(response)
                }
                // The success flag comes from the response itself, not from whether the payload
                // was parsed.
                callback?.invoke(response.isSuccessful(), decor, error)
            })
        }
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * last_seen is added only when lastSeenDate is neither null nor empty, so "" and null send the
     * same request.
     */
    fun getHomeUserData(lastSeenDate: String?, callback: ((success: Boolean, data: HomeUserModel, error: EndpointError?) -> Unit)?) {
        val params = mutableMapOf<String,String>()
        if (lastSeenDate != null && lastSeenDate.isNotEmpty()) {
            params.put("last_seen",lastSeenDate)
        }
        val request = ApiRequestFactory.get("user/profile/detail", params).apply {
            onComplete(ResponseListener { response ->
                var profile: ProfileModel = ProfileModel.empty()
                var point: Int = 0
                var voucher_new_total: Int = 0
                val error: EndpointError? = if(response.isSuccessful()){

                    val payload = response.json().optJSONObject("payload")
                    if(payload != null) {
                        profile = ProfileModel.fromJson(payload)
                        voucher_new_total = payload.optInt("vc_new_total",0)
                        val point_list = payload.optJSONObject("user_point_list")
                        if(point_list != null){
                            // The per-country entry is looked up by the selected country's slug in
                            // lower case, so slug "AB" reads key "ab". The top-level user_point is
                            // used only when that entry is missing, but an entry without
                            // user_point gives 0, because optInt never returns null.
                            val point_from_api = point_list.optJSONObject(CountryRepository.getSelectedCountry().slug.lowercase())
                            point = point_from_api?.optInt("user_point")?: payload.optInt("user_point",0)
                        } else {
                            point = payload.optInt("user_point",0)
                        }

                        // These repository updates happen only for a successful response with a
                        // payload, and before the callback is invoked.
                        UserRepository.setProfile(profile)
                        VoucherRepository.setNewTotalVoucher(voucher_new_total)
                    }
                    null
                } else
                    EndpointError.fromResponse(response)

                // On failure or a missing payload, the callback receives ProfileModel.empty(), 0
                // points and 0 new vouchers.
                callback?.invoke(response.isSuccessful(), HomeUserModel(profile, point, voucher_new_total), error)
            })
        }
        EndpointManager.apiClient?.enqueue(request)
    }

    /**
     * Every completed response reaches the callback with some YearRecapModel. It is the parsed one
     * only for a success with a payload, and YearRecapModel() otherwise.
     */
    fun fetchRecap(callback: ((YearRecapModel) -> Unit)?) {
        val request = ApiRequest(RequestMethod.GET, "order/recap").apply {
            onComplete(ResponseListener { response ->
                if (response.isSuccessful()) {
                    // If a successful response has no payload, the callback gets a default
                    // recap, as in the failure branch.
                    response.json().optJSONObject("payload")?.also { payload ->
                        val userName = payload.optString("user_name")
                        val totalDrink = payload.optInt("total_drink")
                        val totalRecycle = payload.optInt("total_recycle")
                        // is_consume_average stays an Int here and is passed on without being
                        // turned into a Boolean.
                        val isAverage = payload.optInt("is_consume_average")
                        val totalPoint = payload.optInt("total_points")
                        //Most Favorite Menu
                        val favoriteMenuJson = payload.optJSONObject("most_favorite_menu") ?: payload
                        val totalFavoriteMenu = favoriteMenuJson.optInt("total_menu")
                        val listMenuJsonArray = favoriteMenuJson.optJSONArray("list_menu")
                        val menus = ArrayList<YearRecapModel.FavoriteMenu.Menu>()
                        if (listMenuJsonArray != null) {
                            for (i in 0 until listMenuJsonArray.length()) {
                                val menuJson = listMenuJsonArray.getJSONObject(i)
                                menus.add(YearRecapModel.FavoriteMenu.Menu(
                                    name = menuJson.optString("favorite_menu"),
                                    total = menuJson.optInt("total_favorite_menu"),
                                    image = menuJson.optString("favorite_menu_image")
                                ))
                            }
                        }

                        val favoriteMenu = YearRecapModel.FavoriteMenu(totalFavoriteMenu, menus)

                        //Most Favorite Store
                        val favoriteStoreJson = payload.optJSONObject("most_favorite_store") ?: payload
                        val store = YearRecapModel.FavoriteStore(
                            favoriteStoreJson.optString("favorite_store"),
                            favoriteStoreJson.optInt("total_favorite_store"),
                            favoriteStoreJson.optString("favorite_store_image"))

                        //CoffeeHour
                        val coffeeHourJson = payload.optJSONObject("coffee_hour") ?: payload
                        val coffeeHour = YearRecapModel.CoffeeHour(
                            coffeeHourJson.optString("name"),
                            coffeeHourJson.optString("hour"))

                        //CoffeePersonality
                        val coffeePersonalityJson = payload.optJSONObject("coffee_personality") ?: payload
                        val coffeePersonality = YearRecapModel.CoffeePersonality(
                            coffeePersonalityJson.optString("name"),
                            coffeePersonalityJson.optString("desc"))

                        //CTA
                        val ctaJson = payload.optJSONObject("cta") ?: payload
                        val cta = YearRecapModel.CTA(
                            ctaJson.optString("button_label"),
                            ctaJson.optString("image"),
                            ctaJson.optString("deeplink_url"))

                        // also returns the payload, not the callback's result, so the elvis
                        // default after this block runs only when the payload is null. It does not
                        // run when the callback itself is null.
                        callback?.invoke(
                            YearRecapModel(userName,totalDrink,totalRecycle,isAverage,
                            totalPoint,favoriteMenu,store,coffeeHour,coffeePersonality,cta)
                        )
                    } ?: callback?.invoke(YearRecapModel())
                } else {
                    callback?.invoke(YearRecapModel())
                }

            })
        }

        EndpointManager.apiClient?.enqueue(request)
    }

    /** The year-in-review recap, as the recap screens ask for it: the same as [fetchRecap]. */
    fun getRecapInfo(callback: ((YearRecapModel) -> Unit)?) = fetchRecap(callback)

    @JvmStatic
    fun closeNewUsePopuprNotif(){
        // Nobody listens for the result of this request.
        val callback: ((Boolean, EndpointError?) -> Unit)? = null
        val request = ApiRequestFactory.post("user/notif", JSONObject()).apply {
            onComplete(ResponseListener { response ->
                val error = EndpointError.fromResponse(response)
                callback?.invoke(response.isSuccessful(), error)
            })
        }
        EndpointManager.apiClient?.enqueue(request)
    }
}

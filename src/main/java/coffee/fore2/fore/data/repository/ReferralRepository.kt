/*
 * Fetches referral data from four GET endpoints and keeps the latest results in in-memory caches
 * on a singleton. Each fetch builds a request and attaches a ResponseListener that parses the JSON
 * "payload" with defaulting lookups, writes the cache, then hands the success flag, parsed value
 * and error to the caller's callback. Requests go out through EndpointManager.apiClient, and when
 * that is null nothing is sent and the callback never runs. A login-status subscription resets
 * every cache when the user becomes NOT_LOGIN. Alias properties expose three of the caches under
 * other names, so writes through either name reach the same storage.
 */
package coffee.fore2.fore.data.repository

import android.util.Log
import app.network.handlers.ResponseListener
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.referral.ReferralHistoryType
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.network.EndpointManager
import api.ApiRequest
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.utils.resetTime
import app.model.ItemSelectionState
import referral.ReferralHistoryItem
import referral.ReferralInfo
import referral.ReferralMissionTier
import referral.ReferralSummary
import referral.ReferralSlot
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

object ReferralRepository {
    /**
     * Replaced on every fetchUserReferralInfo response, whether it succeeds or fails.
     */
    var referralInfo = ReferralInfo()

    /**
     * Replaced on every getRewardList response, so a failed fetch leaves it empty.
     */
    var rewardList: List<ItemSelectionState> = emptyList()

    /**
     * Accumulates history pages keyed by referralId in first-insertion order. An id that arrives
     * again overwrites its value but keeps its original position. Only logout empties it.
     */
    var historyById: LinkedHashMap<Int, ReferralHistoryItem> = LinkedHashMap()

    /**
     * Written by fetchMissions only when the response succeeds.
     */
    var missionInfo: ReferralSummary = ReferralSummary()

    /**
     * Only the logout handler writes this here, resetting it to 0.
     */
    var syncCount = 0

    // The caches under the names the referral response handler writes them by.
    var referralDetail: ReferralSummary
        get() = missionInfo
        set(value) {
            missionInfo = value
        }

    var referralUser: ReferralInfo
        get() = referralInfo
        set(value) {
            referralInfo = value
        }

    /**
     * Reads whatever map historyById holds now. Logout swaps in a new map, so a reference taken
     * earlier keeps the old entries.
     */
    val referralHistoryElements: LinkedHashMap<Int, ReferralHistoryItem> get() = historyById

    /**
     * Runs on first access to the object, so the logout reset only exists once something has
     * touched ReferralRepository.
     */
    init {
        // Clears the cached referral data once the user is logged out
        UserRepository.loginStatusSubject.subscribe({
            if (it == UserRepository.LoginStatus.NOT_LOGIN) {
                referralInfo = ReferralInfo()
                rewardList = emptyList()
                historyById = LinkedHashMap()
                missionInfo = ReferralSummary()
                syncCount = 0
            }
        }, {
            // Errors from the login-status stream are only logged, and the caches are left as they
            // are.
            Log.e("Address Repo", it.message ?: "Error when address repository receive login status changed!")
        })
    }

    /**
     * Loads mission progress, tiers and referred users, then passes the parsed summary to
     * onComplete.
     */
    fun fetchMissions(onComplete: (Boolean, ReferralSummary, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "user/referral/mission")

        request.callback = ResponseListener {

            // Returned unchanged when the response fails or no payload block runs.
            var missions = ReferralSummary()

            var missionCount = 0

            val missionTierList = mutableListOf<ReferralMissionTier>()

            var totalBonusPoint = 0

            var rewardInfo = ""

            val referredUsers = mutableListOf<ReferralSlot>()

            var totalRefUser = 0

            var totalEarnedPoints = 0

            var totalDays = 0L

            var minRefer = false

            if (it.isSuccess) {
                it.json().getJSONObject("payload")?.run {
                    missionCount = optInt("mission_total", 0)

                    val tierArrayObject = optJSONArray("mission_tier")

                    tierArrayObject?.run {
                        for (i in 0 until this.length()) {
                            val jsonObject = this.getJSONObject(i)

                            // "step" goes to the first constructor argument and "bonus_points" to
                            // the second, e.g. {"step":3,"bonus_points":50} becomes
                            // ReferralMissionTier(3, 50).
                            val rewardPoint = jsonObject.optInt("step", 0)
                            val distributeNum = jsonObject.optInt("bonus_points", 0)

                            missionTierList.add(ReferralMissionTier(rewardPoint, distributeNum))
                        }
                    }

                    totalBonusPoint = optInt("total_bonus_points", 0)

                    rewardInfo = optString("reward_info", "")

                    val referredUserArrayObject = optJSONArray("referred_users")

                    referredUserArrayObject?.run {
                        for (i in 0 until this.length()) {
                            val jsonObject = this.getJSONObject(i)

                            val name = jsonObject.optString("user_name", "")
                            val photoUrl = jsonObject.optString("user_img", "")

                            referredUsers.add(ReferralSlot(name, photoUrl))
                        }
                    }

                    totalRefUser = optInt("total_referred_users", 0)

                    totalEarnedPoints = optInt("total_earned_points", 0)

                    // Missing key yields 0 days.
                    totalDays = optLong("unix_days_remaining", 0)

                    minRefer = optBoolean("min_referred_user", false)

                    // Tiers and referred users keep the server's array order.
                    missions = ReferralSummary(missionCount, missionTierList, totalBonusPoint, rewardInfo, referredUsers, totalRefUser, totalEarnedPoints, totalDays, minRefer)
                }

                // Only a successful response updates the cache; on failure the previous mission
                // info is kept while the callback still gets an empty ReferralSummary.
                missionInfo = missions
            }

            val error = EndpointError.fromResponse(it)

            onComplete(it.isSuccess, missions, error)
        }

        EndpointManager.apiClient?.dispatch(request)
    }

    /**
     * Loads the user's referral code and counts, caching the result before onComplete runs.
     */
    fun fetchUserReferralInfo(onComplete: (Boolean, ReferralInfo, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "user/referral")

        request.callback = ResponseListener {
            var info = ReferralInfo()
            var userId = 0
            var userPhone = ""
            var refCode = ""
            var refSuccess = 0
            var saveUpTo = 0.0

            if (it.isSuccess) {
                it.json().getJSONObject("payload")?.run {
                    userId = optInt("user_id", 0)
                    userPhone = optString("user_phone", "")
                    refCode = optString("referral_code", "")
                    refSuccess = optInt("referral_success", 0)
                    saveUpTo = optDouble("saved_up_to", 0.0)

                    // Built from phone, code, success count and saved amount.
                    info = ReferralInfo(userPhone, refCode, refSuccess, saveUpTo)
                }
            }

            // Unlike fetchMissions, this overwrites the cache even on failure, with an empty
            // ReferralInfo.
            referralInfo = info

            val error = EndpointError.fromResponse(it)

            onComplete(it.isSuccess, info, error)
        }

        EndpointManager.apiClient?.dispatch(request)
    }

    /**
     * Loads the reward catalogue as ItemSelectionState entries, mapping each reward's gradient
     * name to a color resource.
     */
    fun getRewardList(onComplete: (Boolean, List<ItemSelectionState>, EndpointError?) -> Unit) {
        val request = ApiRequest(RequestMethod.GET, "user/referral/reward")

        request.callback = ResponseListener {
            val localRewardIds = mutableListOf<ItemSelectionState>()

            if (it.isSuccess) {
                it.json().getJSONArray("payload")?.run {
                    for (i in 0 until this.length()) {
                        val jsonObject = this.getJSONObject(i)

                        val id = jsonObject.optInt("reward_id", 0)
                        val countryId = jsonObject.optInt("country_id", 0)
                        val title = jsonObject.optString("reward_title", "")
                        val desc = jsonObject.optString("reward_desc", "")
                        val imgUrl = jsonObject.optString("reward_img", "")
                        val howToGet = jsonObject.optString("reward_how_to_get", "")
                        val tnc = jsonObject.optString("reward_tnc", "")
                        // A missing key defaults to "green", and any unrecognised name such as
                        // "blue" also falls to colorLightGreen6.
                        val colorRes = when (jsonObject.optString("reward_color_gradient", "green")) {
                            "yellow" -> R.color.colorSeed
                            "red" -> R.color.colorCherryRed
                            "green" -> R.color.colorLightGreen6
                            else -> R.color.colorLightGreen6
                        }
                        val type = jsonObject.optString("reward_type", "")
                        val info = jsonObject.optString("reward_info", "")

                        localRewardIds.add(ItemSelectionState(id, title, desc, imgUrl, howToGet, tnc, colorRes, type, info))
                    }
                }
            }

            // Overwrites the cache on every response, so a failure leaves an empty list.
            rewardList = localRewardIds

            val error = EndpointError.fromResponse(it)

            onComplete(it.isSuccess, localRewardIds, error)
        }

        EndpointManager.apiClient?.dispatch(request)
    }

    /**
     * Requests one page of history, merges it into historyById and reports only that page's items.
     */
    fun fetchHistoryPaging(page: Int, perPage: Int, callback: ((isSuccessful: Boolean, input: List<ReferralHistoryItem>, total: Int) -> Unit)?) {
        val params = mutableMapOf<String, String>()
        params["page"] = page.toString()
        params["perpage"] = perPage.toString()

        // page and perpage go out as string query parameters.
        val request = ApiRequestFactory.get("user/referral/history", params)

        request.callback = ResponseListener {
            // Stays -1 when the request fails or total_row is absent, so callers can tell
            // "unknown" from a real count of 0.
            var total = -1

            val newList = mutableListOf<ReferralHistoryItem>()

            if (it.isSuccess) {
                // Every lookup falls back to an empty object or array, so a malformed payload
                // gives an empty page instead of a crash.
                val payload = it.json().optJSONObject("payload") ?: JSONObject()

                val array = payload.optJSONArray("data") ?: JSONArray()

                for (z in 0 until array.length()) {
                    // A non-object array element becomes an empty object, producing an item with
                    // id 0 and default fields.
                    val jsonObject = array.optJSONObject(z) ?: JSONObject()

                    val id = jsonObject.optInt("uref_id", 0)
                    val fromCountryId = jsonObject.optInt("uref_from_country_id", 0)
                    val name = jsonObject.optString("user_name", "")
                    val userId = jsonObject.optInt("user_id", 0)
                    val phone = jsonObject.optString("user_phone", "")
                    val registeredDate = Calendar.getInstance().apply {
                        parseDateInto(
                            jsonObject.optString("registered_date"),
                            "yyyy-MM-dd HH:mm:ss")
                    }
                    // resetTime is applied before parsing here, while registeredDate starts from
                    // the plain current time.
                    val firstTransactionDate = Calendar.getInstance().apply {
                        resetTime()
                        parseDateInto(
                            jsonObject.optString("first_transaction_date"),
                            "yyyy-MM-dd HH:mm:ss")
                    }
                    val typeString = jsonObject.optString("history_status", "")
                    // An unknown or missing status, e.g. "", maps to ORDER.
                    val type = ReferralHistoryType.statusValues[typeString] ?: ReferralHistoryType.ORDER
                    val initiator = ReferralHistoryItem(id, name, phone, registeredDate, firstTransactionDate, type)

                    // Written to the shared cache before being added to the page list, so the
                    // cache holds the item even if the callback is null.
                    historyById[initiator.referralId] = initiator

                    newList += initiator
                }

                total = payload.optInt("total_row", -1)
            }

            // The callback is optional and receives only this page's items, not the accumulated
            // map.
            callback?.invoke(it.isSuccess, newList, total)
        }

        EndpointManager.apiClient?.dispatch(request)
    }
}

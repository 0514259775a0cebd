/*
 * Holds state for the referral screens: the referral info, the mission summary and the paged
 * history. Each of these is loaded by a GET request, and ReferralResponseHandler writes the answer
 * back here. History pages collect in historyItems. historyFilter recomputes the shown list
 * through ReferralListUpdater whenever the items or the chosen tab in pageSource change.
 * missionsFilter pads or trims the missions that arrive in missionsSource. loadHistory sets
 * loading and the handler clears it, so callers can check loading before they ask for another
 * page.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.AndroidViewModel
import coffee.fore2.fore.data.model.referral.ReferralHistoryType
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.ReferralRepository
import coffee.fore2.fore.network.RequestMethod
import referral.Mission
import referral.ReferralSummary
import referral.Referral
import referral.ReferralHistoryItem
import api.ApiRequest
import app.network.handlers.ResponseListener
import app.countdown.VoucherCountDownTimer
import java.util.LinkedHashMap

class ReferralViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Progress page taken from the mission summary and clamped to 0..totalMission by the handler.
     */
    val currentPage: MutableState<Int> = androidx.compose.runtime.mutableStateOf(0, androidx.compose.runtime.structuralEqualityPolicy())
    val referralLive = MutableLiveData<Referral>()
    /** The extra loyalty points a referee gets, shown on the home screen; 0 until known. */
    val extraPoints = MutableLiveData<Int>(0)
    val referral = referralLive
    val missionsLive = MutableLiveData<List<Any?>>()
    val missions = missionsLive
    val historyLive = MutableLiveData<Any>()
    val history = historyLive
    val historyItems = MutableLiveData<List<ReferralHistoryItem>>()
    val missionsSource = MutableLiveData<ReferralSummary>()
    val missionsLive2 = missionsSource
    val pageSource = MutableLiveData<Int>()
    val pageLive = pageSource
    /** The history category chosen on the referral history screen. */
    val selectedCategory get() = pageSource
    /**
     * Stays empty until historyItems or pageLive first emits.
     */
    val historyFilter = MediatorLiveData<List<ReferralHistoryItem>>()
    val missionsFilter = MediatorLiveData<List<Mission>>()
    val referralSource = MutableLiveData<Long>()
    val referralLive2 = referralSource
    var historyJob: VoucherCountDownTimer? = null
    var loading = false
    /**
     * -1 means no history page has arrived yet. The first successful page sets it.
     */
    var totalCount = -1
    var hasMore = false
    val pageSize = 10
    var missionsComplete = false
    var flagUnused: Boolean = false

    /**
     * Both history sources feed one mediator, so a change to either re-runs filterHistory with the
     * current tab.
     */
    init {
        historyFilter.addSource(historyItems, Observer(ReferralListUpdater(this, 0)))
        historyFilter.addSource(pageLive, Observer(ReferralListUpdater(this, 1)))
        missionsFilter.addSource(missionsLive2, Observer(ReferralListUpdater(this, 2)))
    }

    fun loadHistory(page: Int) {
        loading = true
        // Kind 1 of ReferralResponseHandler appends the answer to historyItems.
        val target = ResponseCallbackHandler(ReferralResponseHandler(this, 1), 9)
        val params = LinkedHashMap<String, String>()
        params["page"] = page.toString()
        // perpage always equals pageSize, so hasMore is measured against the same size.
        params["perpage"] = pageSize.toString()
        val request = com.bumptech.glide.ApiRequestFactory.get("user/referral/history", params)
        request.addListener(ResponseListener(target))
        // With a null apiClient no request is sent, and loading stays true.
        coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
    }

    fun loadMissions() {
        val target = ResponseCallbackHandler(ReferralResponseHandler(this, 3), 7)
        val request = ApiRequest(RequestMethod.GET, "user/referral/mission")
        request.addListener(ResponseListener(target))
        coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
    }

    fun loadReferral() {
        // The cached referralInfo shows at once, and a successful answer replaces it.
        referralLive.setValue(ReferralRepository.referralInfo)
        val target = ResponseCallbackHandler(ReferralResponseHandler(this, 2), 8)
        val request = ApiRequest(RequestMethod.GET, "user/referral")
        request.addListener(ResponseListener(target))
        coffee.fore2.fore.network.EndpointManager.apiClient?.add(request)
    }

    /** Opens the share sheet for [text], titled [title]. */
    fun shareText(text: String, title: String) = coffee.fore2.fore.data.repository.IntentHelper.shareText(text, title)

    /**
     * Recomputes from the latest summary when one exists; otherwise it returns the last result,
     * which starts as false. For example, 3 completed of 3 required gives true.
     */
    fun isMissionsComplete(): Boolean {
        missionsSource.value?.let {
            missionsComplete = it.completedCount >= it.requiredCount
        }
        return missionsComplete
    }

    /**
     * Tab 0 passes the items through unchanged, even when they are null. Tabs 1 and 2 keep only
     * REGISTER or only ORDER items, and a null list gives an empty one.
     */
    fun filterHistory(kind: Int) {
        historyItems.let {
            historyFilter.setValue(
                when (kind) {
                    0 -> it.value
                    1 -> it.value?.filter { item -> item.type == ReferralHistoryType.REGISTER } ?: emptyList()
                    2 -> it.value
                        ?.filter { item -> item.type == ReferralHistoryType.ORDER } ?: emptyList()
                    // Unknown tabs leave the current filter result untouched
                    else -> return
                }
            )
        }
    }
}

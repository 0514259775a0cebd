package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.lifecycle.a_2
import coffee.fore2.fore.data.model.referral.ReferralHistoryType
import coffee.fore2.fore.data.repository.ResponseCallbackHandler
import coffee.fore2.fore.data.repository.SessionStore
import coffee.fore2.fore.network.RequestMethod
import referral.Mission
import referral.MissionResponse
import referral.Referral
import referral.ReferralHistoryItem
import requests.ApiRequest
import responses.ResponseListener
import timer.VoucherCountDownTimer
import java.util.LinkedHashMap

class ReferralViewModel(application: Application) : a_2(application) {
    val currentPage: ParcelableSnapshotMutableState<Int> = androidx.compose.runtime.c_2.O(0, androidx.compose.runtime.P_2.k)
    val referralLive = K_2<Referral>()
    val referral = referralLive
    val missionsLive = K_2<List<Any?>>()
    val missions = missionsLive
    val historyLive = K_2<Any>()
    val history = historyLive
    val historyItems = K_2<List<ReferralHistoryItem>>()
    val missionsSource = K_2<MissionResponse>()
    val missionsLive2 = missionsSource
    val pageSource = K_2<Int>()
    val pageLive = pageSource
    val historyFilter = J_2<List<ReferralHistoryItem>>()
    val missionsFilter = J_2<List<Mission>>()
    val referralSource = K_2<Referral>()
    val referralLive2 = referralSource
    var historyJob: VoucherCountDownTimer? = null
    var loading = false
    var totalCount = -1
    var hasMore = false
    val pageSize = 10
    var missionsComplete = false
    var flagUnused: Boolean = false

    /**
     * The history filter follows both the item list and the selected tab, so changing either
     * refilters.
     */
    init {
        historyFilter.l(historyItems, androidx.navigation.fragment.k_2(11, ReferralListUpdater(this, 0)))
        historyFilter.l(pageLive, androidx.navigation.fragment.k_2(11, ReferralListUpdater(this, 1)))
        missionsFilter.l(missionsLive2, androidx.navigation.fragment.k_2(11, ReferralListUpdater(this, 2)))
    }

    /**
     * Loading is set here and cleared by the response handler; each request asks for one page of
     * pageSize items.
     */
    fun loadHistory(page: Int) {
        loading = true
        val target = ResponseCallbackHandler(ReferralResponseHandler(this, 1), 9)
        val params = LinkedHashMap<String, String>()
        params["page"] = page.toString()
        params["perpage"] = pageSize.toString()
        val request = com.bumptech.glide.d_2.i("user/referral/history", params)
        request.addListener(ResponseListener(target))
        com.bumptech.glide.f_2.e?.add(request)
    }

    fun loadMissions() {
        val target = ResponseCallbackHandler(ReferralResponseHandler(this, 3), 7)
        val request = ApiRequest(RequestMethod.GET, "user/referral/mission")
        request.addListener(ResponseListener(target))
        com.bumptech.glide.f_2.e?.add(request)
    }

    fun loadReferral() {
        referralLive.j(SessionStore.sessionService)
        val target = ResponseCallbackHandler(ReferralResponseHandler(this, 2), 8)
        val request = ApiRequest(RequestMethod.GET, "user/referral")
        request.addListener(ResponseListener(target))
        com.bumptech.glide.f_2.e?.add(request)
    }

    /**
     * The flag keeps its last value when no mission response has loaded yet.
     */
    fun isMissionsComplete(): Boolean {
        missionsSource.d()?.let {
            missionsComplete = it.completedCount >= it.requiredCount
        }
        return missionsComplete
    }

    /**
     * Tab 0 shows all history, 1 only registrations, 2 only orders; missing history gives an empty
     * list for tabs 1 and 2.
     */
    fun filterHistory(kind: Int) {
        historyItems.let {
            historyFilter.j(
                when (kind) {
                    0 -> it.d()
                    1 -> it.d()?.filter { item -> item.type == ReferralHistoryType.REGISTER } ?: emptyList()
                    2 -> it.d()
                        ?.filter { item -> item.type == ReferralHistoryType.ORDER } ?: emptyList()
                    // Unknown tabs leave the current filter result untouched
                    else -> return
                }
            )
        }
    }
}

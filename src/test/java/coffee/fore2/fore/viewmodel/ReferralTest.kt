package coffee.fore2.fore.viewmodel

import android.widget.FrameLayout
import app.adapter.MultiTypeListAdapter
import app.ui.adapters.ItemPreviewViewHolder
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.ReferralRepository
import coffee.fore2.fore.loginCode
import coffee.fore2.fore.signIn
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Referring friends (J38) against the stand-in, through the view model the referral screens use. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest : StandInTest() {

    /** The referral screen shows the user's code, its rewards and the mission steps. */
    @Test
    fun referralScreenShowsCodeRewardsAndMissions() {
        val profile = signIn()
        val vm = ReferralViewModel(RuntimeEnvironment.getApplication())
        vm.loadReferral()
        vm.loadMissions()
        waitFor { vm.referralLive.value?.referralCode?.isNotEmpty() == true && vm.missionsSource.value != null }
        assertEquals(profile.code, vm.referralLive.value!!.referralCode)
        assertEquals(0, vm.referralLive.value!!.referralSuccess)
        val missions = vm.missionsSource.value!!
        assertEquals(listOf(1, 3, 5), missions.missionTiers.map { it.index })
        assertEquals(0, vm.currentPage.value)
        assertEquals(false, vm.isMissionsComplete())

        // The rewards fill the screen's reward cards (MultiTypeListAdapter kind 8).
        var rewards: List<Any>? = null
        ReferralRepository.getRewardList { _, list, _ -> rewards = list }
        waitFor { rewards != null }
        val cards = MultiTypeListAdapter(8, rewards!!)
        val card = cards.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        cards.onBindViewHolder(card, 0)
        assertEquals("Invite a friend", (card as ItemPreviewViewHolder).title.text.toString())
    }

    /** A friend who signs up with the user's code shows up in the referral history. */
    @Test
    fun friendSignedUpWithTheCodeIsInTheHistory() {
        val friendPhone = "+6281299990001"
        post("auth/req-login-code", JSONObject().put("phone", friendPhone))
        post("auth/sign-up", JSONObject().put("phone", friendPhone).put("code", loginCode(friendPhone))
            .put("name", "Friend One").put("referral_code", "DEMO0001"))

        signIn()
        val vm = ReferralViewModel(RuntimeEnvironment.getApplication())
        vm.loadHistory(1)
        waitFor { !vm.loading }
        assertEquals(listOf("Friend One"), vm.historyItems.value!!.map { it.name })
        vm.filterHistory(0)
        assertEquals(1, vm.historyFilter.value!!.size)
        // The friend has signed up but not ordered yet: a registration row.
        vm.filterHistory(1)
        assertEquals(listOf("Friend One"), vm.historyFilter.value!!.map { it.name })
    }

    /** A call to the stand-in without a session (a friend's own phone), for the set-up. */
    private fun post(path: String, body: JSONObject) {
        val connection = URL("http://127.0.0.1:$port/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        check(connection.responseCode == 200) { "$path: ${connection.responseCode}" }
    }
}

package coffee.fore2.fore.viewmodel

import android.widget.FrameLayout
import app.adapter.MultiTypeListAdapter
import app.ui.adapters.ItemPreviewViewHolder
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.repository.ReferralRepository
import coffee.fore2.fore.signIn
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
}

package coffee.fore2.fore.viewmodel

import app.model.FaqGroupModel
import coffee.fore2.fore.StandInTest
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.data.repository.FaqRepository
import coffee.fore2.fore.initAppHolders
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Getting help (J43) against the stand-in: the FAQ list and voting on an answer. */
@RunWith(RobolectricTestRunner::class)
class HelpTest : StandInTest() {

    @Before
    fun holders() = initAppHolders()

    private fun generalFaqs(): List<FaqGroupModel> {
        var groups: List<FaqGroupModel>? = null
        FaqRepository.fetchFaqNonOrderGroups { _, list, _ -> groups = list; Unit }
        waitFor { groups != null }
        return groups!!
    }

    /** The general FAQ lists its questions; voting an answer up is sent and kept. */
    @Test
    fun faqAnswerCanBeVotedUp() {
        val groups = generalFaqs()
        assertEquals(listOf("Account"), groups.map { it.title })
        val faq = groups[0].faqs.values.map { it as FaqModel }.first { it.question == "How do I change my PIN?" }

        val vm = FaqVoteViewModel(RuntimeEnvironment.getApplication())
        vm.updateFaq(faq)
        vm.submitVote(VoteResult.UP_VOTE)
        waitFor { vm.isVoting.value == false }
        waitFor { vm.voteDone.value == true }
        assertEquals(VoteResult.UP_VOTE, vm.faqData.value!!.vote)
        assertEquals(false, vm.canVote(VoteResult.UP_VOTE))
    }

    /** A vote the server refuses is taken back: the answer shows its earlier vote again. */
    @Test
    fun refusedVoteIsTakenBack() {
        val vm = FaqVoteViewModel(RuntimeEnvironment.getApplication())
        vm.updateFaq(FaqModel(999, 2, "Account", 1, "Gone?", "Removed", false, VoteResult.NONE))
        vm.submitVote(VoteResult.DOWN_VOTE)
        waitFor { vm.voteFailed.value == true }
        assertEquals(VoteResult.NONE, vm.faqData.value!!.vote)
        assertEquals(false, vm.isVoting.value)
    }
}

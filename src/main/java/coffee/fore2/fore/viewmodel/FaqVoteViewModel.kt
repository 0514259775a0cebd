package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.data.repository.FaqRepository
import io.reactivex.rxjava3.subjects.PublishSubject

class FaqVoteViewModel(application: Application) : AndroidViewModel(application) {

    val baseContext: Context = getApplication<Application>().baseContext
    private val faqLiveData = MutableLiveData(FaqModel())
    val faqData: MutableLiveData<FaqModel> = faqLiveData
    val profileLiveData = MutableLiveData(ProfileModel())
    val profileData: LiveData<ProfileModel> = profileLiveData

    val isVoting = MutableLiveData(false)


    val resultSubject = PublishSubject.create<Any>()

    /** Shows [model] (again), as after a vote is taken back. */
    fun showFaq(model: FaqModel) {
        faqLiveData.value = model
    }


    /**
     * True only when no vote is in progress, a real FAQ is loaded (faqId not 0), and the target
     * differs from both NONE and the current vote.
     */
    fun canVote(targetVote: VoteResult): Boolean {
        if (isVoting.value == true) return false
        val model = faqLiveData.value
        if (model == null || model.id == 0) return false
        return targetVote != VoteResult.NONE && targetVote != model.vote
    }

    fun submitVote(targetVote: VoteResult) {
        val model = faqLiveData.value
        if (model == null) return

        // Set before the request so canVote refuses a second vote until the callback runs.
        isVoting.setValue(true)

        val previousVote = model.vote
        // Optimistic update: the model is changed and republished before the server answers;
        // previousVote goes to the callback so it can be restored.
        model.vote = targetVote
        faqLiveData.setValue(model)

        FaqRepository.voteFaq(model, targetVote, FaqVoteCallback(model, previousVote, this, 4))
    }

    /** A failed vote's error: it goes out as that vote's outcome (see voteFailed). */
    val errorSubject: PublishSubject<Any> get() = resultSubject

    /** True while a vote is being sent (the vote result callbacks clear it). */
    val isLoading: MutableLiveData<Boolean> get() = isVoting

    /** Holds [model] as the FAQ the detail screen shows and votes on. */
    fun updateFaq(model: FaqModel) = showFaq(model)

    fun setProfile(profile: ProfileModel) {
        profileLiveData.value = profile
    }

    /**
     * Votes the shown FAQ up or down for [profile] (about [order], when the question was asked
     * about one); a vote that [canVote] refuses is not sent.
     */
    fun sendFaq(profile: ProfileModel, order: coffee.fore2.fore.data.model.OrderModel?, isUpVote: Boolean) {
        setProfile(profile)
        val vote = if (isUpVote) VoteResult.UP_VOTE else VoteResult.DOWN_VOTE
        if (canVote(vote)) submitVote(vote)
    }

    /** The vote outcomes (true, or the error). */
    fun result(): io.reactivex.rxjava3.core.Observable<Any> = resultSubject

    /** The vote outcomes as the detail screen shows them: a finished vote, and a failed one. */
    val voteDone = MutableLiveData<Boolean>()
    val voteFailed = MutableLiveData<Boolean>()

    // Set at once (the outcome comes on the main thread): the screen closes on this same outcome,
    // and a posted value would reach no observer, so the toast would never show.
    private val outcomes = resultSubject.subscribe({ outcome ->
        if (outcome == true) voteDone.value = true else voteFailed.value = true
    }, {})

    override fun onCleared() {
        outcomes.dispose()
        super.onCleared()
    }
}

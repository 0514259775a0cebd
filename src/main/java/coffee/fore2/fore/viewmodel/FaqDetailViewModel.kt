/*
 * Holds one FAQ entry and a profile as LiveData and lets the user vote on the entry. canVote
 * checks whether a vote is allowed, and requestVote shows the vote at once, sends it through
 * FaqRepository, and restores the old vote if the request fails. voteInProgress links the two,
 * blocking new votes until the request's callback runs.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.data.repository.FaqRepository
import coffee.fore2.fore.network.EndpointError
import io.reactivex.rxjava3.subjects.PublishSubject

class FaqDetailViewModel(application: Application) : AndroidViewModel(application) {
    val baseContext = getApplication<Application>().baseContext

    private val faq = MutableLiveData(FaqModel())
    val faqAlias = faq
    private val profile = MutableLiveData(ProfileModel())
    val profileAlias = profile

    private val voteInProgress = MutableLiveData(false)

    val voteErrors = PublishSubject.create<EndpointError>()

    fun canVote(vote: VoteResult): Boolean {
        if (voteInProgress.value == true) {
            return false
        }
        faq.value?.let {
            if (it.id != 0 && vote != VoteResult.NONE) {
                // Only a vote that differs from the stored one passes; an id of 0, a NONE vote or
                // a vote already in progress all return false.
                return !(it.vote == vote)
            }
        }
        return false
    }

    fun requestVote(vote: VoteResult) {
        if (faq.value != null) {
            val currentFaq = faq.value!!
            voteInProgress.setValue(true)
            // The model is changed in place, so the previous vote is saved here to roll back on
            // failure.
            val revertUserVote = currentFaq.vote
            currentFaq.vote = vote
            faq.setValue(currentFaq)

            FaqRepository.voteFaq(currentFaq, vote) { successful, errors ->
                when (successful) {
                    true -> {}
                    false -> {
                        currentFaq.vote = revertUserVote
                        faq.setValue(currentFaq)
                        errors?.let { voteErrors.onNext(it) }
                    }
                }
                voteInProgress.setValue(false)
            }
        }
    }
}

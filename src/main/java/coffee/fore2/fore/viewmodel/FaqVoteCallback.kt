package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.network.EndpointError

/**
 * The answer to a FAQ vote: voting ends; a refused vote is taken back ([model] gets
 * [previousVote] again and is shown so). The screen hears the outcome on resultSubject: true,
 * or the error (false when there is none). [kind] tells the call sites apart.
 */
class FaqVoteCallback(
    @JvmField val model: FaqModel,
    @JvmField val previousVote: VoteResult,
    @JvmField val viewModel: FaqVoteViewModel,
    @JvmField val kind: Int
) : (Boolean, EndpointError?) -> Unit {
    override fun invoke(success: Boolean, error: EndpointError?) {
        viewModel.isVoting.value = false
        if (!success) {
            model.vote = previousVote
            viewModel.showFaq(model)
        }
        viewModel.resultSubject.onNext(if (success) true else error ?: false)
    }
}

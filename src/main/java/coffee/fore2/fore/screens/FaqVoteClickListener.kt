/*
 * Handles the FAQ helpful and unhelpful buttons: voteType 0 up-votes and any other value
 * down-votes. A vote is submitted only when the view model's canVote allows that direction. After
 * submitting, an analytics event records the direction ("up" or "down") together with the FAQ
 * question text.
 */
package coffee.fore2.fore.screens

import android.view.View
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoteResult

class FaqVoteClickListener(val fragment: FaqDetailFragment, val voteType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (voteType) {
            0 -> {
                // When canVote refuses, nothing happens: no vote is submitted and no event is
                // logged.
                if (fragment.viewModel.canVote(VoteResult.UP_VOTE)) {
                    fragment.viewModel.submitVote(VoteResult.UP_VOTE)
                    // faqData is read after the vote is submitted; if it has no value, the vote
                    // still stands but the analytics event is skipped.
                    val faq = fragment.viewModel.faqData.value
                    if (faq != null) {
                        AnalyticsTracker.logEvent(
                            fragment.getString(R.string.faq_helpful),
                            hashMapOf(Pair(fragment.getString(R.string.helpful), "up"),
                                Pair(fragment.getString(R.string.faq), faq.question)))
                    }
                }
            }

            else -> {
                if (fragment.viewModel.canVote(VoteResult.DOWN_VOTE)) {
                    fragment.viewModel.submitVote(VoteResult.DOWN_VOTE)
                    val faq = fragment.viewModel.faqData.value
                    if (faq != null) {
                        AnalyticsTracker.logEvent(
                            fragment.getString(R.string.faq_helpful),
                            hashMapOf(Pair(fragment.getString(R.string.helpful), "down"),
                                Pair(fragment.getString(R.string.faq), faq.question))
                        )
                    }
                }
            }
        }
    }
}

/*
 * Updates the FAQ detail screen from LiveData. Kind 0 renders a FaqModel into the title, the HTML
 * answer and the vote icons. Any other kind shows or hides the shadow view from a ProfileModel.
 * Both branches cast the value without checking it, so the kind must match the type of the
 * observed data.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import html.HtmlUtils
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.VoteResult

class FaqDetailObserver(
    val fragment: FaqDetailFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val item: FaqModel = value as FaqModel
                // A faqId of 0 marks an empty item, and the else branch blanks both texts and
                // clears the icon states.
                if (item.faqId != 0) {
                    fragment.titleText.setText(item.question)
                    // The answer is parsed as HTML before display, so its markup shows as
                    // formatted text rather than raw tags.
                    fragment.subtitleText.setText(HtmlUtils.fromHtml(item.answer))
                    if (item.vote == VoteResult.NONE) {
                        fragment.upVoteIcon.setActivated(false)
                        fragment.upVoteIcon.setSelected(false)
                        fragment.downVoteIcon.setActivated(false)
                        fragment.downVoteIcon.setSelected(false)
                    } else {
                        fragment.upVoteIcon.setActivated(true)
                        fragment.upVoteIcon.setSelected(item.vote == VoteResult.UP_VOTE)
                        fragment.upVoteView.setEnabled(false)
                        fragment.downVoteIcon.setActivated(true)
                        fragment.downVoteIcon.setSelected(item.vote == VoteResult.DOWN_VOTE)
                        fragment.downVoteView.setEnabled(false)
                    }
                } else {
                    fragment.titleText.setText("")
                    fragment.subtitleText.setText("")
                    fragment.upVoteIcon.setActivated(false)
                    fragment.upVoteIcon.setSelected(false)
                    fragment.downVoteIcon.setActivated(false)
                    fragment.downVoteIcon.setSelected(false)
                }
            }
            else -> {
                val profile: ProfileModel = value as ProfileModel
                // A profile with a non-zero id shows the shadow view, and a zero id hides it.
                if (!profile.isIdZero) {
                    fragment.shadowView.setVisibility(View.VISIBLE)
                } else {
                    fragment.shadowView.setVisibility(View.GONE)
                }
            }
        }
    }
}

/*
 * Applies one kind of review LiveData update to the review screen, chosen by action code: loading
 * state, submit enablement, the order rating with its tags and labels, or the product list. The
 * fragment's views and adapters must already exist when the observer fires. Each branch casts the
 * untyped value, so an observer must only be attached to data of the matching type.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import app.model.ReviewOrderRateModel
import app.model.ReviewProductModel

class ReviewObserver(val fragment: ReviewFragment, val actionType: Int)
    : Observer<Any> {
    override fun onChanged(it: Any) {
        when (actionType) {
            0 -> {
                // While loading, the content stays laid out but hidden, and the loader takes space
                // only when shown.
                val isLoading = it as Boolean
                fragment.activeLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
                fragment.lazyLoad.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            1 -> {
                val isEnabled: Boolean = it as Boolean
                // The header buttons and the submit button are enabled or disabled together.
                fragment.header.setButtonsClickable(isEnabled)
                fragment.submitButton.setButtonEnabled(isEnabled)
            }
            2 -> {
                val rate: ReviewOrderRateModel = it as ReviewOrderRateModel
                fragment.reviewStar.starValue = rate.rate.intValue

                fragment.reviewQuestion.text = rate.question
                fragment.reviewStarLabel.text = rate.label

                fragment.tagAdapter.tags = rate.tagList
                // Tags from the current rate stay selectable, and the adapter is redrawn in full.
                fragment.tagAdapter.editable = true
                fragment.tagAdapter.notifyDataSetChanged()

                fragment.context?.also { ctx ->
                    fragment.feedbackLabel.text = ctx.getString(if (rate.rate.intValue > 2) R.string.send_review_send_feedback_title else R.string.send_review_bad_review_title)
                }
            }
            else -> {
                // This cast is unchecked, so a list holding other element types fails only when
                // the adapter reads it.
                val products: List<ReviewProductModel> = it as List<ReviewProductModel>
                fragment.reviewProductAdapter.items = products
                fragment.reviewProductAdapter.notifyDataSetChanged()
            }
        }
    }
}

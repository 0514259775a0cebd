package coffee.fore2.fore.screens

import coffee.fore2.fore.uiparts.ForeToast

/**
 * The outcome of the review screen's check before sending (UiActionHandler kind 13): a valid review
 * is sent (OrderReviewViewModel.submit); otherwise [message] says what is missing. [kind] 0 is the
 * order review screen.
 */
class ReviewValidationCallback(private val fragment: ReviewFragment, private val kind: Int) {
    fun onResult(isValid: Boolean, message: String) {
        if (isValid) {
            fragment.viewModel.submit()
        } else {
            fragment.context?.let { ForeToast.errorToast(it).showMessage(message) }
        }
    }
}

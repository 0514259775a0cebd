/*
 * Packs three unrelated two-argument callbacks into one function object whose kind, fixed by the
 * constructor used, picks the branch invoke runs. Kind 2 handles a list result for an
 * AddressListViewModel, kind 1 a review submission result for a ReceiptFragment, and kind 0
 * renders a CountHeader during composition. Every branch reads value, as the element to look for,
 * the star rating or the header count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import androidx.core.os.bundleOf
import androidx.compose.runtime.Composer
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.screens.ReceiptFragment
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.AddressListViewModel

class ScreenResultHandler private constructor(
    val kind: Int,
    val value: Int,
    val payload: Any,
) : (Any?, Any?) -> Any? {

    constructor(value: Int, model: AddressListViewModel) : this(2, value, model)

    constructor(fragment: ReceiptFragment, value: Int) : this(1, value, fragment)

    constructor(text: String, value: Int, i: Int) : this(0, value, text)

    override fun invoke(p1: Any?, p2: Any?): Any =
        when (kind) {
            2 -> {
                val list = p1 as List<*>
                val error = p2 as EndpointError?
                val model = payload as AddressListViewModel
                // The click subject fires only when value is in the list; e.g. value 5 with [3, 5]
                // emits Unit, while an empty list or [3] forwards the error, if any, to
                // resultSubject.
                if (list.isEmpty() || !list.contains(value)) {
                    if (error != null) {
                        model.resultSubject.onNext(error)
                    }
                } else {
                    model.clickSubject.onNext(Unit)
                }
                Unit
            }
            1 -> {
                val success = p1 as Boolean
                val error = p2 as EndpointError?
                val fragment = payload as ReceiptFragment
                // On success the review screen opens with the order id, the star count from value
                // and fromReview set to true.
                if (success) {
                    fragment.navigateSafeWithDefaults(
                        R.id.addReviewFragment,
                        R.id.receiptFragment,
                        bundleOf(
                            "order_id" to fragment.orderId,
                            "review_star" to value,
                            "fromReview" to true,
                        ),
                    )
                } else {
                    // No toast is shown when the fragment has no context.
                    fragment.context?.let {
                        ForeToast.createWarningToast(it).show(error, fragment.getString(R.string.failure_message))
                    }
                }
                Unit
            }
            else -> {
                // In this branch the first argument must be the Composer, and the second is not
                // read.
                val composer = p1 as Composer
                CountHeader(
                    payload as String,
                    value,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(1),
                )
                Unit
            }
        }
}

/*
 * Wraps a View callback as a View.OnClickListener tagged with an integer index, so one class can
 * serve many views. The index is stored and switched on when a click arrives. The secondary
 * constructor builds the lambda for a star row: on a tap it pushes the index into the target's
 * onStarClicked subject. The cast to HorizontalStars happens inside that lambda, so it runs at
 * click time, not at construction.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class IndexedClickListener(
    val listenerIndex: Int,
    val onClick: (View) -> Unit) : View.OnClickListener
{
    /**
     * The lambda-group form: [kind] 0 reports a tap on star [listenerIndex] of [target], a
     * HorizontalStars row, through its onStarClicked subject.
     */
    constructor(listenerIndex: Int, kind: Int, target: Any) : this(listenerIndex, { _: View ->
        (target as HorizontalStars).onStarClicked.onNext(listenerIndex)
    })

    // Every index forwards the click to the same callback.
    override fun onClick(view: View) {
        // Values outside 0 to 28 also reach the same call through else, so the 29 that
        // SubscriptionConfirmDialog2 passes acts like 0.
        when(listenerIndex) {
            0 -> onClick.invoke(view)
            1 -> onClick.invoke(view)
            2 -> onClick.invoke(view)
            3 -> onClick.invoke(view)
            4 -> onClick.invoke(view)
            5 -> onClick.invoke(view)
            6 -> onClick.invoke(view)
            7 -> onClick.invoke(view)
            8 -> onClick.invoke(view)
            9 -> onClick.invoke(view)
            10 -> onClick.invoke(view)
            11 -> onClick.invoke(view)
            12 -> onClick.invoke(view)
            13 -> onClick.invoke(view)
            14 -> onClick.invoke(view)
            15 -> onClick.invoke(view)
            16 -> onClick.invoke(view)
            17 -> onClick.invoke(view)
            18 -> onClick.invoke(view)
            19 -> onClick.invoke(view)
            20 -> onClick.invoke(view)
            21 -> onClick.invoke(view)
            22 -> onClick.invoke(view)
            23 -> onClick.invoke(view)
            24 -> onClick.invoke(view)
            25 -> onClick.invoke(view)
            26 -> onClick.invoke(view)
            27 -> onClick.invoke(view)
            28 -> onClick.invoke(view)
            else -> onClick.invoke(view)
        }
    }
}

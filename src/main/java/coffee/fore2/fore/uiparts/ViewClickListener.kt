/*
 * Implements View.OnClickListener by passing each click, with its view, to a stored lambda, and
 * keeps an integer index next to it.
 */
package coffee.fore2.fore.uiparts

import android.view.View

class ViewClickListener(
    val listenerIndex: Int,
    val onClick: (View) -> Unit) : View.OnClickListener
{
    override fun onClick(v: View) {
        // The index only picks a branch. Values 0 to 28, and anything outside that range through
        // else, all call the same lambda with the clicked view, so index 5 and index -1 behave the
        // same.
        when(listenerIndex) {
            0 -> onClick.invoke(v)
            1 -> onClick.invoke(v)
            2 -> onClick.invoke(v)
            3 -> onClick.invoke(v)
            4 -> onClick.invoke(v)
            5 -> onClick.invoke(v)
            6 -> onClick.invoke(v)
            7 -> onClick.invoke(v)
            8 -> onClick.invoke(v)
            9 -> onClick.invoke(v)
            10 -> onClick.invoke(v)
            11 -> onClick.invoke(v)
            12 -> onClick.invoke(v)
            13 -> onClick.invoke(v)
            14 -> onClick.invoke(v)
            15 -> onClick.invoke(v)
            16 -> onClick.invoke(v)
            17 -> onClick.invoke(v)
            18 -> onClick.invoke(v)
            19 -> onClick.invoke(v)
            20 -> onClick.invoke(v)
            21 -> onClick.invoke(v)
            22 -> onClick.invoke(v)
            23 -> onClick.invoke(v)
            24 -> onClick.invoke(v)
            25 -> onClick.invoke(v)
            26 -> onClick.invoke(v)
            27 -> onClick.invoke(v)
            28 -> onClick.invoke(v)
            else -> onClick.invoke(v)
        }
    }
}

/*
 * Gives a TextView a checked state for state-list drawables. Changing the flag through setChecked
 * or toggle refreshes the drawable state, and every state change triggers a redraw.
 */
package coffee.fore2.fore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class CheckableTextView : TextView, Checkable {

    companion object {

        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    }

    private var mChecked = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun isChecked(): Boolean = mChecked

    override fun toggle() {

        isChecked = !mChecked

    }

    /**
     * The extra slot leaves room for state_checked, which mergeDrawableStates adds only while
     * checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray =

        super.onCreateDrawableState(extraSpace + 1).also { drawableState ->

            if (mChecked) View.mergeDrawableStates(

                drawableState,

                CHECKED_STATE_SET

            )

        }

    override fun drawableStateChanged() {

        super.drawableStateChanged()

        invalidate()

    }

    override fun setChecked(value: Boolean) {

        // Setting the same value again skips the refresh.
        if (value != mChecked) {

            mChecked = value

            refreshDrawableState()

        }

    }

}

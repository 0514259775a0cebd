/*
 * Adds a checked state to an ImageView so that state-list drawables can show it. setChecked and
 * toggle change the flag, onCreateDrawableState reads it, and each drawable state change forces a
 * redraw.
 */
package coffee.fore2.fore.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class CheckableImageView : ImageView, Checkable {

    companion object {

        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    }

    private var mChecked = false

    constructor(context: Context) : super(context)

    override fun isChecked(): Boolean = mChecked

    override fun toggle() {

        isChecked = !mChecked

    }

    /**
     * One extra slot is requested so that mergeDrawableStates has room to add state_checked when
     * the view is checked.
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

        // Only a real change refreshes the drawable state, so setting the same value again does no
        // work.
        if (value != mChecked) {

            mChecked = value

            refreshDrawableState()

        }

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}

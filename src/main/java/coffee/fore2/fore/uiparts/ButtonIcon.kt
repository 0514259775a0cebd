/*
 * Image view used as a button icon, adding a named setter that replaces its background drawable.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ButtonIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Passing null removes the background.
     */
    fun setButtonBackground(background: Drawable?) {
        setBackground(background)
    }

}

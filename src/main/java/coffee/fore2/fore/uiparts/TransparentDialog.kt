package coffee.fore2.fore.uiparts

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

/**
 * A dialog with no frame or background of its own, so only its content shows; with [isFullScreen]
 * its window fills the screen.
 */
class TransparentDialog @JvmOverloads constructor(
    context: Context,
    val isFullScreen: Boolean = false,
) : Dialog(context) {

    /** The content's main card (the part that takes the taps). */
    var container: View? = null

    override fun show() {
        super.show()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (isFullScreen) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}

package coffee.fore2.fore.compose.screens

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

/**
 * Builds the home screen's overlay panel: a dimmed full-width layer over the screen whose tap
 * runs [onDismiss].
 */
class OverlayPanelFactory(private val onDismiss: (() -> Unit)?) : (Context) -> View {
    override fun invoke(context: Context): View =
        FrameLayout(context).apply {
            setBackgroundColor(Color.argb(0x80, 0, 0, 0))
            isClickable = true
            setOnClickListener { onDismiss?.invoke() }
        }
}

package coffee.fore2.fore.uiparts

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A dialog that shows a spinner with a short message while a request runs (creating an order,
 * ...); it cannot be cancelled by the user and is closed by the caller with dismiss().
 */
class LoadingMessageDialog @JvmOverloads constructor(
    context: Context,
    private val message: String = ""
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            if (message.isNotEmpty()) {
                addView(TextView(context).apply {
                    text = message
                    gravity = Gravity.CENTER
                })
            }
        }
        setContentView(content)
    }

    companion object {
        /** The state a new dialog starts in: not shown. */
        const val DEFAULT_STATE = 0
    }
}

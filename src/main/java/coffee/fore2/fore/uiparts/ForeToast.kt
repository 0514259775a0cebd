package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import databinding.CustomToastBinding

/**
 * The toast window is added to the WindowManager in init, so constructing one puts it on screen.
 * It stays there until dismiss() removes it.
 */
class ForeToast @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnAttachStateChangeListener {

    /**
     * Time on screen after the fade-in ends, in ms. With animDuration that is about 400 + 4000 =
     * 4400 ms in total.
     */
    private val displayDuration = 4000L
    private val hideDuration = 400L
    private val animDuration = 400L
    private val windowManager: WindowManager

    private val rootView: ConstraintLayout
    private val contentLayout: ConstraintLayout
    private val titleView: TextView
    private val subtitleView: TextView
    private val iconView: ImageView
    private val buttonView: TextView

    /**
     * Set when dismiss() runs before rootView is attached, so onViewAttachedToWindow can remove it
     * once attachment happens.
     */
    private var dismissPending = false

    /** The toast's content area, which a toast style tints. */
    val backgroundView: View
        get() = contentLayout

    /** The icon at the start of the toast. */
    val imageView: ImageView
        get() = iconView

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val binding = CustomToastBinding.bind(LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false))
        rootView = binding.root
        contentLayout = binding.parentLayout
        titleView = binding.title
        subtitleView = binding.subtitle
        iconView = binding.icon
        buttonView = binding.button

        rootView.addOnAttachStateChangeListener(this)
        // Tapping removes the toast early. The delayed dismiss still fires later, but only sets
        // dismissPending because the view is no longer attached.
        binding.card.setOnClickListener {
            dismiss()
        }

        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Not focusable, so key input keeps going to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = PixelFormat.TRANSLUCENT
        params.gravity = Gravity.TOP
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // rootView may not be attached yet when this returns, which is why dismiss() checks
        // isAttachedToWindow.
        windowManager.addView(rootView, params)
    }

    fun dismiss() {
        if (rootView.isAttachedToWindow) {
            // The listener is dropped first, so a later attach event cannot call dismiss() again.
            rootView.removeOnAttachStateChangeListener(this)
            windowManager.removeView(rootView)
        } else {
            dismissPending = true
        }
    }

    fun showError(message: EndpointError) {
        // An empty code gives no subtitle. Otherwise it gets a '#' prefix, e.g. code "42" shows as
        // "#42".
        val codeString = when {
            message.code.isEmpty() -> ""
            else -> "#${message.code}"
        }
        show(message.text, codeString)
    }

    fun showErrorOrFallback(error: EndpointError?, fallback: String) {
        when {
            error != null -> showError(error)
            else -> show(fallback)
        }
    }

    /** Shows the message alone, as the title. */
    fun showMessage(message: String) {
        show(message)
    }

    fun show(title: String, subtitle: String = "", buttonString: String = "") {
        when {
            title.isEmpty() -> titleView.visibility = View.GONE
            else -> {
                titleView.visibility = View.VISIBLE
                titleView.text = title
            }
        }
        when {
            subtitle.isEmpty() -> subtitleView.visibility = View.GONE
            else -> {
                subtitleView.visibility = View.VISIBLE
                subtitleView.text = subtitle
            }
        }
        when {
            // An empty buttonString leaves the button's previous text. Its visibility is never
            // changed here.
            buttonString.isEmpty() -> Unit
            else -> buttonView.text = buttonString
        }

        // With both texts empty there is nothing to show, so the toast is removed at once.
        if (title.isNotEmpty() || subtitle.isNotEmpty()) {
            // Fades in over 400 ms. Only then is the dismiss posted to the main looper, 4000 ms
            // later.
            rootView.alpha = 0F
            rootView.animate()
                    .alpha(1F)
                    .setDuration(animDuration)
                    .withEndAction { Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, displayDuration) }
                    .start()
        } else {
            dismiss()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        when {
            dismissPending -> dismiss()
            else -> Unit
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}

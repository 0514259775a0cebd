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
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.network.EndpointError
import databinding.CustomToastBinding
import toasts.ToastFactory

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
    val iconView: ImageView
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

    /** Shows the error's text alone, as the title. */
    fun showMessage(error: EndpointError) {
        show(error.text)
    }

    /** As showErrorOrFallback. */
    fun showMessageOrDefault(error: EndpointError?, fallback: String) = showErrorOrFallback(error, fallback)

    /** Shows [message] as the title with [subtitle] below it (none when empty). */
    fun showMessage(message: String, subtitle: String) {
        show(message, subtitle)
    }

    fun show(title: String, subtitle: String = "", buttonText: String = "") {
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
            // An empty buttonText leaves the button's previous text. Its visibility is never
            // changed here.
            buttonText.isEmpty() -> Unit
            else -> buttonView.text = buttonText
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

    /** The toast's content area, the same view as [backgroundView]. */
    val toastContainer: View
        get() = contentLayout

    /** The same as [toastContainer]. */
    val container: View
        get() = contentLayout

    /** The same as [iconView]. */
    val icon: ImageView
        get() = iconView

    /** The whole toast view that is added to the window. */
    @JvmField
    val contentView: View = rootView

    /** Wait before a fade-out starts, in ms. */
    @JvmField
    val fadeOutDelay: Long = displayDuration

    /** Length of a fade-out, in ms. */
    @JvmField
    val fadeOutDuration: Long = hideDuration

    /** The same as [showError]. */
    fun showEndpointError(error: EndpointError) {
        showError(error)
    }

    /** The same as [showErrorOrFallback]. */
    fun showErrorOrDefault(error: EndpointError?, fallback: String) {
        showErrorOrFallback(error, fallback)
    }

    /** The same as [showErrorOrFallback]. */
    fun showErrorOr(error: EndpointError?, fallback: String) {
        showErrorOrFallback(error, fallback)
    }

    /** The same as [showErrorOrFallback]. */
    fun showError(error: EndpointError?, fallback: String) {
        showErrorOrFallback(error, fallback)
    }

    /** The same as [showErrorOrFallback]. */
    fun show(error: EndpointError?, fallback: String) {
        showErrorOrFallback(error, fallback)
    }

    /** Shows an error text alone, as the title. */
    fun showError(message: String) {
        show(message)
    }

    /** Shows an info text alone, as the title. */
    fun showInfo(message: String) {
        show(message)
    }

    /** Shows the text alone, as the title; the toast's timing is the same as [show]. */
    fun showShort(message: String) {
        show(message)
    }

    /** Shows the text alone, as the title. */
    fun forwardMsg(message: String) {
        show(message)
    }

    companion object {
        /** The toast kind callers read before building a toast; there is only the one. */
        const val defaultType = 0

        /** The state ForeToastRunnable reads before dismissing; a toast has no other. */
        const val DEFAULT_STATE = 0

        /** A warning toast, see [ToastFactory.createWarningToast]. */
        @JvmStatic
        fun createWarningToast(context: Context): ForeToast = ToastFactory.createWarningToast(context)

        /** The same as [createWarningToast]. */
        @JvmStatic
        fun createErrorToast(context: Context): ForeToast = createWarningToast(context)

        /** The same as [createWarningToast]. */
        @JvmStatic
        fun error(context: Context): ForeToast = createWarningToast(context)

        /** The same as [createWarningToast]. */
        @JvmStatic
        fun errorToast(context: Context): ForeToast = createWarningToast(context)

        /** The same as [createSuccessToast]. */
        @JvmStatic
        fun successToast(context: Context): ForeToast = createSuccessToast(context)

        /** The same as [createWarningToast]. */
        @JvmStatic
        fun create(context: Context): ForeToast = createWarningToast(context)

        /** The same as [createWarningToast]. */
        @JvmStatic
        fun from(context: Context): ForeToast = createWarningToast(context)

        /** The same as [createWarningToast]. */
        @JvmStatic
        fun get(context: Context): ForeToast = createWarningToast(context)

        /** A success toast: green, with a check icon. */
        @JvmStatic
        fun createSuccessToast(context: Context): ForeToast =
            styled(context, R.color.colorGreen, R.drawable.ic_check_circle)

        /** The same as [createSuccessToast]. */
        @JvmStatic
        fun success(context: Context): ForeToast = createSuccessToast(context)

        /** An info toast: the secondary colour, with an info icon. */
        @JvmStatic
        fun createInfoToast(context: Context): ForeToast =
            styled(context, R.color.colorForeSecondary, R.drawable.ic_information)

        /**
         * Shows title and subtitle on the toast. mask marks which of subtitle (2) and
         * buttonText (4) were left out; a null one counts as empty either way.
         */
        @JvmStatic
        fun show(toast: ForeToast, title: String, subtitle: String? = null, buttonText: String? = null, mask: Int = 0) {
            toast.show(title, subtitle ?: "", buttonText ?: "")
        }

        /** Shows message on the toast; error is not shown. */
        @JvmStatic
        fun show(context: Context, toast: ForeToast, message: String, error: EndpointError?) {
            toast.show(message)
        }

        private fun styled(context: Context, colorId: Int, iconId: Int): ForeToast {
            val toast = ForeToast(context)
            toast.backgroundView.backgroundTintList =
                ResourcesCompat.getColorStateList(context.resources, colorId, null)
            toast.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.resources, iconId, null))
            return toast
        }
    }
}

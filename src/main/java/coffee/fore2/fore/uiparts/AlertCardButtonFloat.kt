/*
 * A floating alert card with an icon, a message and one action button, whose child views are
 * public. setData changes only the parts whose argument is non-null, so a caller can update one
 * piece without resetting the rest. setButtonClickListener connects the button to a lambda that
 * takes no arguments.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.databinding.AlertCardButtonFloatBinding
import coffee.fore2.fore.R

class AlertCardButtonFloat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE_ATTR
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutId: Int = R.layout.alert_card_button_float
    private val bindingsView = LayoutInflater.from(context).inflate(layoutId, this, false)
    private var bindings: AlertCardButtonFloatBinding

    init {
        addView(bindingsView)
        bindings = AlertCardButtonFloatBinding.bind(bindingsView)
    }

    val parentLayout: ConstraintLayout by lazy { bindings.root }
    val icon: ImageView by lazy { bindings.lastView }
    val cardText: TextView by lazy { bindings.topView }
    val button: CardView by lazy { bindings.secondView }
    val buttonText: TextView by lazy { bindings.lastView2 }

    fun setData(
        textInt: Int? = null,
        text: String? = null,
        colorTintInt: Int? = null,
        colorInt: Int? = null,
        textButton: String? = null
    ) {
        // textInt is used as a drawable resource id for the icon.
        textInt?.let {
            icon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, it, null))
        }
        text?.let {
            cardText.text = it
        }
        // colorTintInt is a colour resource id resolved through ContextCompat. colorInt below goes
        // straight to setCardBackgroundColor, so it must already be a colour value and not a
        // resource id.
        colorTintInt?.let {
            parentLayout.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it))
        }
        colorInt?.let {
            button.setCardBackgroundColor(it)
        }
        textButton?.let {
            buttonText.text = it
        }

    }

    /**
     * Replaces any earlier listener on the button. The tapped view is not passed on to the lambda.
     */
    fun setButtonClickListener(listener: () -> Unit) {
        button.setOnClickListener {
            listener.invoke()
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}

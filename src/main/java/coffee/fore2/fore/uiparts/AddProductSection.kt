/*
 * A compound view that inflates a card layout into itself and offers setters for a title, a
 * subtitle, and a button's label, clickability and click handler. The layout is inflated
 * unattached, added as the only child, and then bound. Each setter goes through a lazily resolved
 * child view, so none of them can run before construction finishes.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.databinding.MultiLayoutB4Binding
import coffee.fore2.fore.R

class AddProductSection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE_ATTR
): ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutId: Int = R.layout.multi_layout_b4
    /**
     * Inflated with attachToRoot false so that addView in init does the attaching. Passing this as
     * the parent still gives the layout this view's layout parameters.
     */
    private val bindingsView = LayoutInflater.from(context).inflate(layoutId, this, false)
    private var bindings: MultiLayoutB4Binding

    init {
        addView(bindingsView)
        bindings = MultiLayoutB4Binding.bind(bindingsView)
    }

    private val titleView by lazy { bindings.topView }
    private val subtitleView by lazy { bindings.lastView }
    private val buttonCard by lazy { bindings.secondView }
    private val buttonTextView by lazy { bindings.lastView2 }

    fun setTitleText(text: String) {
        titleView.text = text
    }

    fun setSubtitleText(text: String) {
        subtitleView.text = text
    }

    fun setButtonText(text: String) {
        buttonTextView.text = text
    }

    fun setButtonClickable(isClickable: Boolean) {
        buttonCard.isClickable = isClickable
    }

    fun setButtonOnCLickListener(l: (View) -> Unit) {
        buttonCard.setOnClickListener {
            l.invoke(it)
        }
    }

    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}

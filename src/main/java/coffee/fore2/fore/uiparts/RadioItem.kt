/*
 * Shows one radio option from a RadioItemModel: the label, the checked state, and margins that
 * indent child options. The first model is built from the itemValue XML attribute. Later models go
 * through setDataAndUpdateView, because assigning data alone does not redraw. Taps on the row or
 * on the button both pass this item to one callback.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.RadioButtonRoundItemBinding
import dimension.dpToPx
import dimension.getLargeSpacingPx
import kotlin.math.roundToInt
import app.model.RadioItemModel

class RadioItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val container: ConstraintLayout
    private val label: TextView
    private val radioButton: RadioButton

    var data: RadioItemModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val myView =
            RadioButtonRoundItemBinding.inflate(LayoutInflater.from(context), this, true)
        container = myView.rootViewRadioRound
        radioButton = myView.radioButtonItem
        label = myView.itemLabel

        // If attrs is null, or itemValue is not set, the result is "", because getString returns
        // null and also passes it on to the elvis. recycle only runs when attrs exist.
        val floatingRadio = attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.RadioItem, DEFAULT_VALUE, DEFAULT_VALUE)
            typedArray.getString(R.styleable.RadioItem_itemValue).also {
                typedArray.recycle()
            }
        } ?: ""

        data = RadioItemModel(
            tag = floatingRadio,
            text = floatingRadio,
            isChecked = false
        )

        updateView()
    }

    private fun setIsChild(isChildrenItem: Boolean) {
        // The cast needs the button's parent in the inflated layout to be a ConstraintLayout;
        // otherwise it throws ClassCastException.
        val models = radioButton.layoutParams as LayoutParams

    if(isChildrenItem){
        // A child gets 24dp left and top margins and the large spacing at the bottom. A top-level
        // item gets no left indent, 24dp on top and 16dp at the bottom. At density 2.0, 24dp
        // becomes 48px.
        models.setMargins(24.dpToPx(context).roundToInt(), 24.dpToPx(context).roundToInt(),0,context.getLargeSpacingPx())
    }else{
        models.setMargins(0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics).roundToInt(),
            0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).roundToInt())
    }

    // Setting layoutParams back makes the button request a new layout, so the changed margins are
    // applied.
    radioButton.layoutParams = models
    }

    fun updateView(){
        label.text = data.text
        radioButton.isChecked = data.isChecked
        // A non-empty parentTag marks the item as a child and gives it the indented margins.
        setIsChild(data.parentTag.isNotEmpty())
    }

    fun setDataAndUpdateView(data: RadioItemModel){
        this.data = data
        updateView()
    }


    /**
     * The container and the button each get their own listener, and both pass this RadioItem to
     * the callback. A second call replaces the earlier listeners.
     */
    fun setOnClickCallback(callback: (RadioItem) -> Unit){
        val listener = View.OnClickListener { callback(this) }
        container.setOnClickListener(listener)

        val buttonListener = View.OnClickListener { callback(this) }
        radioButton.setOnClickListener(buttonListener)
    }
}

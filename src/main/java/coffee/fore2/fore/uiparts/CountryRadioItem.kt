/*
 * Shows a selectable country row with a radio button, a name and a code line, all drawn from the
 * CountryRadioItemModel held in data. Construction inflates the row and looks up its children. It
 * then seeds data from two optional XML string attributes, with the radio unchecked, and renders
 * it through bindViews. Assigning data alone does not refresh the views. Callers either use
 * setDataAndUpdateView or change data and then call bindViews. Click handlers go on both the row
 * and the radio button, so a tap on either reaches the same callback.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.ThemeAttrIds
import app.databinding.MultiLayoutBinding
import app.model.CountryRadioItemModel
import views.ViewFinder

class CountryRadioItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val NONE: Int = 0
        const val DEFAULT_STATE: Int = 0
    }

    private val rootLayout: ConstraintLayout
    private val radioButton: RadioButton
    private val nameText: TextView
    private val codeText: TextView
    var data: CountryRadioItemModel

    /**
     * Both the row and the radio button get a listener wrapping the same callback together with
     * this item, so the callback can read data from whichever was tapped. Because both overloads
     * set listeners on the same two views, calling one replaces listeners set by the other.
     */
    fun setOnClickCallback(callback: Function1<CountryRadioItem, Unit>) {
        rootLayout.setOnClickListener(CountryRadioClickListener(callback, this, 0))
        radioButton.setOnClickListener(CountryRadioClickListener(callback, this, 1))
    }

    fun setOnClickListener(l: Function1<View, Unit>) {
        rootLayout.setOnClickListener(IndexedClickListener(15, l))
        radioButton.setOnClickListener(IndexedClickListener(16, l))
    }

    fun setDataAndUpdateView(data: CountryRadioItemModel) {
        this.data = data
        bindViews()
    }

    /**
     * Reads only from data. The code line takes a string resource and replaces every {code}
     * placeholder with countryCode. For example, if the template were "({code})" and countryCode
     * "62", the text would become "(62)"; a template without the placeholder is shown unchanged.
     */
    fun bindViews() {
        nameText.text = data.country
        codeText.text = resources.getString(2132017854)
            .replace("{code}", data.countryCode)
        radioButton.isChecked = data.isChecked
    }

    //----------------------------------------------------------------------------------------------

    init {
        val rootView = LayoutInflater.from(context).inflate(2131558559, this, false)
        addView(rootView)

        // Looks up a child of the inflated layout, failing when it is missing
        fun requireChild(id: Int): View = ViewFinder.findChildById(id, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

        val codeView = requireChild(2131362895) as TextView
        val layout = rootView as ConstraintLayout
        val button = requireChild(2131363878) as RadioButton
        val nameView = requireChild(2131363884) as TextView
        MultiLayoutBinding(layout, codeView, layout, button, nameView, 15)
        rootLayout = layout
        radioButton = button
        nameText = nameView
        codeText = codeView

        // Empty strings are the fallback both when attrs is null and when an attribute is absent,
        // so the model never receives null text.
        var country = ""
        var countryCode = ""
        attrs?.let {
            context.obtainStyledAttributes(it, ThemeAttrIds.countryRadioItemAttrs, 0, 0).apply {
                country = getString(0) ?: ""
                countryCode = getString(1) ?: ""
                recycle()
            }
        }

        // country is passed for both of the first two model fields, and the radio button starts
        // unchecked until a later model says otherwise.
        data = CountryRadioItemModel(country, country, countryCode, false)
        bindViews()
    }

    //----------------------------------------------------------------------------------------------

}

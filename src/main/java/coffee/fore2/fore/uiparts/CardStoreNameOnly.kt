/*
 * Inflates constraint_screen_small as a child of this layout and puts the name from its own store
 * model into one text view.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import databinding.ConstraintScreenSmallBinding
import app.model.CardStoreModel

class CardStoreNameOnly @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val data = CardStoreModel()
    private val constraintScreenBinding: ConstraintScreenSmallBinding

    val nameText: TextView


    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.constraint_screen_small, this, false
        )
        addView(view)

        constraintScreenBinding = ConstraintScreenSmallBinding.bind(view)

        nameText = constraintScreenBinding.catalotTitleSubLayout
        // The name is copied only once, right after data is created, so later changes to data.name
        // do not reach nameText unless the caller sets the text again.
        nameText.text = data.name
    }


}

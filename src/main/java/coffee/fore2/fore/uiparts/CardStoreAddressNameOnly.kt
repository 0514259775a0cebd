/*
 * Inflates the card_store_address_name_only layout as a single child of this ConstraintLayout and
 * exposes its title, subtitle and name text views. It also exposes fresh store and address models,
 * but nothing here copies them into the views, so callers must set any text themselves.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.CardStoreAddressNameOnlyBinding
import app.model.CardAddressModel
import app.model.CardStoreModel

class CardStoreAddressNameOnly @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val storeData = CardStoreModel()
    val addressData = CardAddressModel()
    private val constraintScreenBinding: CardStoreAddressNameOnlyBinding

    val titleText: TextView
    val subtitleText: TextView
    val nameText: TextView


    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.card_store_address_name_only, this, false
        )
        addView(view)

        constraintScreenBinding = CardStoreAddressNameOnlyBinding.bind(view)

        titleText = constraintScreenBinding.catalogTitle
        subtitleText = constraintScreenBinding.catalogSubtitle
        // nameText is bound to catalotTitleSubLayout, with the id spelled exactly as in the layout
        // binding.
        nameText = constraintScreenBinding.catalotTitleSubLayout
    }


}

/*
 * A single account row that inflates fragment_account_selection_item, checks for the
 * account_login_btn_go image and keeps the account_selection_item_text label. The label is public,
 * and set overwrites its text. A MultiLayoutBinding is built from the root, the label and 2.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.MultiLayoutBinding

class AccountSelectionItem  @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    val textLabel: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_account_selection_item, this, false)
        addView(view)

        	view.findViewById<ImageView?>(R.id.account_login_btn_go)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_login_btn_go)))
		val textLabel: TextView = view.findViewById<TextView?>(R.id.account_selection_item_text)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_selection_item_text)))
		val binding: MultiLayoutBinding = MultiLayoutBinding(view as ConstraintLayout?, textLabel, 2)
		this.textLabel = textLabel
    }

    /**
     * Writes into the same TextView that the public textLabel exposes, so both routes change one
     * view.
     */
    fun set(text: String) {
        textLabel.text = text
    }
}

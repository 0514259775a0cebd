/*
 * Inflates fragment_account_new_referral into this ConstraintLayout and requires it to carry the
 * account_free_coffee_btn_go, account_free_coffee_text and account_free_coffee_title ids, the same
 * ones the free-coffee views check. After the checks it builds a MultiLayoutBinding from the root
 * and the trailing value 0, holding it only in a local.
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

class AccountNewReferral  @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_account_new_referral, this, false)
        addView(view)

        	view.findViewById<ImageView?>(R.id.account_free_coffee_btn_go)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_free_coffee_btn_go)))
        	view.findViewById<TextView?>(R.id.account_free_coffee_text)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_free_coffee_text)))
        	view.findViewById<TextView?>(R.id.account_free_coffee_title)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_free_coffee_title)))
		// The cast throws ClassCastException if the layout root is not a ConstraintLayout; the
		// other views that build a binding pass 1 to 4 as this last argument.
		val binding: MultiLayoutBinding = MultiLayoutBinding(view as ConstraintLayout?, 0)
    }
}

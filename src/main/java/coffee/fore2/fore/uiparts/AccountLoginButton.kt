/*
 * Wraps fragment_account_login_button in a ConstraintLayout host and, while constructing, only
 * verifies that the account_login_btn_go image exists, throwing NullPointerException with its
 * resource name if it does not. Nothing is stored, so any click handling has to be attached from
 * outside.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R

class AccountLoginButton  @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_account_login_button, this, false)
        addView(view)

        	view.findViewById<ImageView?>(R.id.account_login_btn_go)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_login_btn_go)))
		// the layout root has to be a ConstraintLayout
		view as ConstraintLayout?
    }
}

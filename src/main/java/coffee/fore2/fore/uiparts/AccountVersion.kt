/*
 * Shows the app version text and, for logged-in users, a logout button. Init inflates
 * fragment_account_version, requires the logout button and version text, writes a fixed version
 * string, and sets the button's visibility once from UserRepository.isLoggedIn(). Taps go through
 * AccountVersionClickListener instances (index 0 for the text, 1 for the button) built with this
 * view, while the callers' handlers sit in the versionClick and logoutClick fields.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import app.databinding.MultiLayoutBinding

class AccountVersion  @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_account_version, this, false)
        addView(view)

        	val logoutButton: Button = view.findViewById<Button?>(R.id.account_version_logout)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_version_logout)))
		val versionText: TextView = view.findViewById<TextView?>(R.id.account_version_text)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_version_text)))
		val binding: MultiLayoutBinding = MultiLayoutBinding(view as ConstraintLayout?, logoutButton, versionText, 4)
        val ver = "Version 4.10.0"
        versionText.text = ver

        // The login state is read only at construction, so a later login or logout does not change
        // the button until a new instance is built.
        val isLoggedIn: Boolean = UserRepository.isLoggedIn()
        logoutButton.visibility = if (isLoggedIn){
            View.VISIBLE
        }
        else{
            View.GONE
        }

        versionText.setOnClickListener(AccountVersionClickListener(this, 0))
        logoutButton.setOnClickListener(AccountVersionClickListener(this, 1))
    }

    fun setOnLogoutClicked(onClick: (() -> Unit)?) {
        this.logoutClick = onClick
    }

    fun setOnVersionClicked(onClick: (() -> Unit)?) {
        this.versionClick = onClick
    }

    /**
     * As in the other views with field-held callbacks, these null initializers run after init, and
     * the setters write these same fields.
     */
    @JvmField var logoutClick: (() -> Unit)? = null

    @JvmField var versionClick: (() -> Unit)? = null
}

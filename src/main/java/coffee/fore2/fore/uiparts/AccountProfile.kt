/*
 * Shows the account header in one of two states: a logged-in state with picture, user name and
 * phone, or a single not-logged-in message. Construction inflates fragment_account_profile, looks
 * up every required view (throwing NullPointerException naming any missing id) and keeps five of
 * them in fields. Callers then switch state with set or setUserNotLoggedIn. Each call overwrites
 * the visibilities the other wrote, so the latest call decides what is shown.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.MultiLayoutBinding
import de.hdodenhof.circleimageview.CircleImageView

class AccountProfile  @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    private val userText: TextView

    private val phoneText: TextView

    /**
     * It is typed as ImageView but holds the CircleImageView found in init, so callers can load a
     * picture into it directly.
     */
    val profileImage: ImageView

    private val notLoggedInText: TextView

    private val loggedInLayout: LinearLayout

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_account_profile, this, false)
        addView(view)

        	// These two lookups are presence checks only; their results are not stored.
        	view.findViewById<ImageView?>(R.id.account_login_btn_go)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_login_btn_go)))
        	view.findViewById<CardView?>(R.id.account_profile_image_bg)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_profile_image_bg)))
		val loggedInLayout: LinearLayout = view.findViewById<LinearLayout?>(R.id.account_profile_logged_in)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_profile_logged_in)))
		val notLoggedInText: TextView = view.findViewById<TextView?>(R.id.account_profile_not_logged_in)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_profile_not_logged_in)))
		val phoneText: TextView = view.findViewById<TextView?>(R.id.account_profile_phone)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_profile_phone)))
		val profileImage: CircleImageView = view.findViewById<CircleImageView?>(R.id.account_profile_picture)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_profile_picture)))
		val userText: TextView = view.findViewById<TextView?>(R.id.account_profile_user)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_profile_user)))
		val binding: MultiLayoutBinding = MultiLayoutBinding(view as ConstraintLayout?, loggedInLayout, notLoggedInText, phoneText, profileImage, userText, 1)
		// The locals share the property names, so this. is needed, and every val property must be
		// assigned here before init ends.
		this.userText = userText
		this.phoneText = phoneText
		this.profileImage = profileImage
		this.notLoggedInText = notLoggedInText
		this.loggedInLayout = loggedInLayout
    }

    /**
     * Switches to the logged-in state and writes both strings. For example, set("user", "123")
     * shows the picture and the logged-in row with those texts and removes the message. GONE
     * rather than INVISIBLE means the hidden views take no space.
     */
    fun set(userText: String, phoneText: String) {
        profileImage.visibility = View.VISIBLE
        loggedInLayout.visibility = View.VISIBLE
        notLoggedInText.visibility = View.GONE

        this.userText.text = userText
        this.phoneText.text = phoneText
    }

    /**
     * Switches to the opposite state and leaves the last user and phone text in place, so a later
     * set must supply fresh values.
     */
    fun setUserNotLoggedIn() {
        profileImage.visibility = View.GONE
        loggedInLayout.visibility = View.GONE
        notLoggedInText.visibility = View.VISIBLE
    }
}

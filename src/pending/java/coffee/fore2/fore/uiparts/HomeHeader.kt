/*
 * Builds the home-screen header by inflating its layout into itself and keeping references to the
 * child views it later changes. Taps on the inbox icon, loyalty box and login button go to
 * callbacks that are set afterwards through the setOn methods. showLoggedOut hides the loyalty
 * box, user name and inbox and shows the login area. setUserName shows the name and inbox again
 * but leaves the loyalty box and login area as they are.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coffee.fore2.fore.R

import com.google.android.material.card.MaterialCardView

import databinding.HomeHeaderBinding

import nm.a_2

class HomeHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)  : ConstraintLayout(context, attrs, defStyle) {
    private val welcomeText: TextView
    private val textUsername: TextView
    private val notificationImage: ImageView
    private val inboxCountLayout: MaterialCardView
    private val inboxCountText: TextView
    private val loyaltyBox: HomeLoyaltyBox
    private val loginContainer: ConstraintLayout
    private val bottomOverlay: View
    private val bottomPadding: View

    /**
     * Each callback stays null until its setter is called, and a tap does nothing while it is
     * null.
     */
    private var onLoginClicked: (() -> Unit)? = null
    private var onInboxClicked: (() -> Unit)? = null
    private var onLoyaltyClicked: (() -> Unit)? = null

    /**
     * The inbox icon and its count badge always change visibility together.
     */
    private fun setInboxVisibility(visibility: Int) {
        notificationImage.visibility = visibility
        inboxCountLayout.visibility = visibility
    }

    init {
        // With attachToRoot false, inflate returns the layout root itself, which also adds as a
        // child of this header and is then handed to bind.
        val binding = HomeHeaderBinding.bind(LayoutInflater.from(context).inflate(R.layout.home_header, this, false).also(::addView))
        bottomOverlay = binding.bottomOverlay
        bottomPadding = binding.bottomPadding
        welcomeText = binding.welcomeText
        textUsername = binding.textUsername
        notificationImage = binding.notificationImage
        inboxCountLayout = binding.inboxCountLayout
        inboxCountText = binding.inboxCountText
        loyaltyBox = binding.loyaltyBox
        loginContainer = binding.loginContainer

        // Each listener reads its field when the tap happens, so a setter called after
        // construction still takes effect.
        notificationImage.setOnClickListener { onInboxClicked?.invoke() }
        loyaltyBox.setOnClickListener { onLoyaltyClicked?.invoke() }
        binding.loginButton.setOnClickListener { onLoginClicked?.invoke() }
    }

    fun showLoggedOut() {
        loyaltyBox.visibility = View.GONE
        loginContainer.visibility = View.VISIBLE
        textUsername.visibility = View.GONE
        setInboxVisibility(View.GONE)
    }

    /**
     * Both branches pass the same companion loyaltyPoint and the box's own showPoint. They differ
     * only in which inner view is visible and which style is selected. That style is assigned
     * before setLoyalty runs.
     */
    fun setLoyaltyPointView(txtPoint: Boolean) {
        if (txtPoint) {
            loyaltyBox.pointView.visibility = View.VISIBLE
            loyaltyBox.loginView.visibility = View.GONE
            loyaltyBox.selectedStyle = loyaltyBox.pointStyle
            loyaltyBox.setLoyalty(HomeLoyaltyBox.loyaltyPoint, loyaltyBox.showPoint)
        } else {
            loyaltyBox.pointView.visibility = View.GONE
            loyaltyBox.loginView.visibility = View.VISIBLE
            loyaltyBox.selectedStyle = loyaltyBox.loginStyle
            loyaltyBox.setLoyalty(HomeLoyaltyBox.loyaltyPoint, loyaltyBox.showPoint)
        }
    }

    fun setUserName(userName: String) {
        setInboxVisibility(View.VISIBLE)
        textUsername.visibility = View.VISIBLE
        textUsername.text = userName
    }

    fun setCompositeDisposable(compositeDisposable: a_2?) {
        // Intentionally left empty.
    }

    /**
     * This leaves the point or login view and the style as they were, so it does not switch which
     * inner view is shown.
     */
    fun setLoyaltyPoint(point: Int, showPoint: Boolean) {
        loyaltyBox.setLoyalty(point, showPoint)
    }

    fun setOnInboxClicked(onInboxClicked: (() -> Unit)?) {
        this.onInboxClicked = onInboxClicked
    }

    fun setOnLoginClicked(onLoginClicked: (() -> Unit)?) {
        this.onLoginClicked = onLoginClicked
    }

    fun setOnLoyaltyClicked(onLoyaltyClicked: (() -> Unit)?) {
        this.onLoyaltyClicked = onLoyaltyClicked
    }

    fun setWelcomeText(welcome: String) {
        welcomeText.text = welcome
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

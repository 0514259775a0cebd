/*
 * A home-screen header view that shows a looping banner pager with a circle indicator, the loyalty
 * points, the user name and an inbox badge, or a login prompt in their place. The host sets
 * nullable callback properties that the click listeners call. Banner clicks come from the
 * adapter's bannerClicked stream, which is only subscribed once the host passes a
 * CompositeDisposable to setCompositeDisposable. showLoginState hides the points box, name and
 * inbox and shows the login container, while setUserName shows the name and inbox again.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.BannerPagerAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import coffee.fore2.fore.R
import com.asksira.loopingviewpager.LoopingViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import me.relex.circleindicator.CircleIndicator
import models.Banner

class HomeBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val shimmerLayout: ShimmerFrameLayout
    private val welcomeText: TextView
    private val pointNominalText: TextView
    private val notificationImage: ImageView
    private val bannerAdapter: BannerPagerAdapter
    private val indicator: CircleIndicator
    private val loyaltyPointBox: CardView
    private val loginContainer: ConstraintLayout
    private val inboxCountLayout: MaterialCardView
    private val inboxCountText: TextView
    private val usernameText: TextView
    private val bannerPager: LoopingViewPager


    init {
        // Inflated with attachToRoot false and then added, so the layout's root becomes the single
        // child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.home_banner, this, false)
        addView(view)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        shimmerLayout = requireChild(R.id.banner_list_container)
        // Calls whose result is discarded still make construction fail when that view is absent
        // from the layout.
        requireChild<TextView>(R.id.change_point_text)
        requireChild<ImageView>(R.id.fore_image)
        pointNominalText = requireChild(R.id.fore_point_nominal)
        requireChild<View>(R.id.green_dots)
        inboxCountLayout = requireChild(R.id.inbox_count_layout)
        inboxCountText = requireChild(R.id.inbox_count_text)
        indicator = requireChild(R.id.indicator_recycler)
        val loginButton = requireChild<CardView>(R.id.login_button)
        loginContainer = requireChild(R.id.login_container)
        requireChild<View>(R.id.logout_text)
        requireChild<ConstraintLayout>(R.id.loyalty_click_area)

        loyaltyPointBox = requireChild(R.id.loyalty_point_box)
        notificationImage = requireChild(R.id.notification_image)
        requireChild<ConstraintLayout>(R.id.point_container)
        bannerPager = requireChild(R.id.recycle_banner_list)
        requireChild<View>(R.id.separator_dashed_line)
        usernameText = requireChild(R.id.text_username)
        welcomeText = requireChild(R.id.welcome_text)

        // The adapter starts with an empty banner list.
        bannerAdapter = BannerPagerAdapter(context, emptyList())
        bannerPager.adapter = bannerAdapter
        // The pager auto-scrolls every 4000 ms, and the indicator follows the position it reports.
        bannerPager.setInterval(4000)
        bannerPager.setOnIndicatorProgress { selectingPosition, _ ->
            indicator.animatePageSelected(selectingPosition)
        }

        // Callbacks are looked up on each click, so ones set after construction still apply and an
        // unset one makes the click do nothing.
        notificationImage.setOnClickListener { onInboxClicked?.invoke() }
        loyaltyPointBox.setOnClickListener { onLoyaltyClicked?.invoke() }
        loginButton.setOnClickListener { onLoginClicked?.invoke() }
    }

    var onInboxClicked: (() -> Unit)? = null
    var onLoyaltyClicked: (() -> Unit)? = null
    var onLoginClicked: (() -> Unit)? = null
    var onBannerClicked: ((Banner) -> Unit)? = null

    /**
     * The inbox icon and its count badge are always shown or hidden together.
     */
    private fun setInboxVisibility(visibility: Int) {
        notificationImage.visibility = visibility
        inboxCountLayout.visibility = visibility
    }

    fun showLoginState() {
        loyaltyPointBox.visibility = View.GONE
        loginContainer.visibility = View.VISIBLE
        usernameText.visibility = View.GONE
        setInboxVisibility(View.GONE)
    }

    fun setCompositeDisposable(compositeDisposable: CompositeDisposable?) {
        // A null container means no subscription, so banner clicks are not delivered; each call
        // adds another subscription, and errors go to RxJava's global error handler.
        compositeDisposable?.add(bannerAdapter.bannerClicked.subscribe({
            onBannerClicked?.invoke(it)
        }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING))
    }

    /**
     * Undoes the name and inbox hiding from showLoginState but leaves loyaltyPointBox and
     * loginContainer as they are.
     */
    fun setUserName(userName: String) {
        setInboxVisibility(View.VISIBLE)
        usernameText.visibility = View.VISIBLE
        usernameText.text = userName
    }

    fun setLoyalty(pointText: String) {
        pointNominalText.text = pointText
    }

    fun setWelcomeText(welcome: String) {
        welcomeText.text = welcome
    }

}

/*
 * Holds four social network buttons and forwards their taps to callbacks that callers register.
 * Init inflates fragment_account_social_media, checks six ids and throws NullPointerException
 * naming any missing one. It then stores three buttons in fields and gives each of the four
 * buttons an AccountSocialMediaClickListener built with this view and its own index. The callbacks
 * live in the nullable fields at the bottom; they start null and are filled either through the
 * setOnClick methods or by direct assignment.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import app.databinding.MultiLayoutBinding

class AccountSocialMedia  @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    private val facebookButton: ImageButton

    val twitterButton: ImageButton

    val youtubeButton: ImageButton

    /**
     * Not cached: each read runs findViewById on this view, which reaches the button inside the
     * inflated child.
     */
    val instagramButton: ImageButton get() = findViewById(R.id.account_social_instagram)

    /** The accounts run for Indonesia only, hidden elsewhere: Facebook, Twitter and YouTube. */
    val regionalViewOne: ImageButton get() = facebookButton
    /**
     * Like regionalViewOne, this is an alias rather than a copy, so hiding regionalViewTwo hides
     * twitterButton itself.
     */
    val regionalViewTwo: ImageButton get() = twitterButton
    val regionalViewThree: ImageButton get() = youtubeButton

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_account_social_media, this, false)
        addView(view)

        	val facebookButton: ImageButton = view.findViewById<ImageButton?>(R.id.account_social_facebook)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_social_facebook)))
        	// This LinearLayout and the account_social_profile text are required by the checks but
        	// are not stored.
        	view.findViewById<LinearLayout?>(R.id.account_social_logged_in)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_social_logged_in)))
        	val instagramButton: ImageButton = view.findViewById<ImageButton?>(R.id.account_social_instagram)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_social_instagram)))
        	view.findViewById<TextView?>(R.id.account_social_profile)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_social_profile)))
        	val twitterButton: ImageButton = view.findViewById<ImageButton?>(R.id.account_social_twitter)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_social_twitter)))
        	val youtubeButton: ImageButton = view.findViewById<ImageButton?>(R.id.account_social_youtube)
				?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.account_social_youtube)))
		val binding: MultiLayoutBinding = MultiLayoutBinding(view as ConstraintLayout?, facebookButton, instagramButton, twitterButton, youtubeButton, 3)
		this.facebookButton = facebookButton
		this.twitterButton = twitterButton
		this.youtubeButton = youtubeButton
        // The indices are 1 for Facebook, 0 for Instagram, 3 for Twitter and 2 for YouTube, so
        // they do not follow the order of the buttons here; keep each button paired with its index
        // if buttons are added or moved.
        facebookButton.setOnClickListener(AccountSocialMediaClickListener(this, 1))
        instagramButton.setOnClickListener(AccountSocialMediaClickListener(this, 0))
        twitterButton.setOnClickListener(AccountSocialMediaClickListener(this, 3))
        youtubeButton.setOnClickListener(AccountSocialMediaClickListener(this, 2))
    }

    fun setOnClickFacebook(onClick: (() -> Unit)?) {
        this.facebookClick = onClick
    }

    fun setOnClickInstagram(onClick: (() -> Unit)?) {
        this.instagramClick = onClick
    }

    fun setOnClickTwitter(onClick: (() -> Unit)?) {
        this.twitterClick = onClick
    }

    fun setOnClickYoutube(onClick: (() -> Unit)?) {
        this.youtubeClick = onClick
    }

    @JvmField var facebookClick: (() -> Unit)? = null

    @JvmField var instagramClick: (() -> Unit)? = null

    @JvmField var twitterClick: (() -> Unit)? = null

    @JvmField var youtubeClick: (() -> Unit)? = null
}

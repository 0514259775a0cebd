/*
 * Offers the user the chance to create a PIN, or shows a finished state when the user already has
 * one. onCreate reads a LoginNavLink from the arguments. onViewCreated binds the views, wires the
 * three buttons and registers pinStatusObserver on the activity-scoped SearchQueryViewModel. It
 * then seeds that model with whether UserRepository reports HAS_PIN and with the phone argument.
 * The observer switches between two mutually exclusive groups of visible views. Skip and done both
 * leave through the toolbar delegate to the stored link, while create moves to the PIN creation
 * screen.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository.PinStatus
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.viewmodel.SearchQueryViewModel
import coffee.fore2.fore.databinding.PinOfferScreenBinding
import navigation.FragmentViewDelegate
import coffee.fore2.fore.data.repository.UserRepository

class OfferPinFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = 2132019100

    override fun getScreenParams() = hashMapOf<String,String>().apply {
        // Uses the same HAS_PIN check that seeds the view model, so the reported mode is "finish"
        // for a user with a PIN and "intro" otherwise.
        put("mode", if(UserRepository.pinStatus == PinStatus.HAS_PIN) "finish" else "intro")
    }

    val toolbarDelegate = FragmentViewDelegate(this, R.id.toolbar)

    // Shared with the hosting activity
    val viewModelDelegate: SearchQueryViewModel by activityViewModels()

    /**
     * Defaults to type NONE and is replaced in onCreate only by a non-null "login_nav_link"
     * parcelable; both the skip and done buttons navigate to it.
     */
    var loginNavLink =
        LoginNavLink(
            LoginNavLinkType.NONE
        )

    private lateinit var pinImage: ImageView

    lateinit var buttonSkip: ButtonText

    lateinit var buttonCreate: ButtonText

    lateinit var buttonDone: ButtonText

    private lateinit var descriptionText: TextView

    private lateinit var headerText: TextView

    /** The views under the names the shared pin-state observer (ChangeObserver) uses. */
    val titleText: TextView get() = headerText
    val subtitleText: TextView get() = descriptionText
    val iconImage: ImageView get() = pinImage

    /**
     * true gives the finished state: the done button, image and description are shown, and the
     * heading and both offer buttons are hidden. false or null gives the reverse, since only
     * viewData == true takes the first branch.
     */
    private val pinStatusObserver = Observer<Boolean> { viewData ->
        if(viewData == true){
            buttonDone.visibility = View.VISIBLE
            pinImage.visibility = View.VISIBLE
            descriptionText.visibility = View.VISIBLE
            headerText.visibility = View.GONE
            buttonCreate.visibility = View.GONE
            buttonSkip.visibility = View.GONE
            return@Observer
        } else {
            buttonDone.visibility = View.GONE
            pinImage.visibility = View.GONE
            descriptionText.visibility = View.GONE
            headerText.visibility = View.VISIBLE
            buttonCreate.visibility = View.VISIBLE
            buttonSkip.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            BundleCompat.getParcelable(this, "login_nav_link",
                LoginNavLink::class.java).also {
                // Absent arguments or a missing key keep the default link instead of storing null.
                loginNavLink = it ?: loginNavLink
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558989, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with( PinOfferScreenBinding.bind(view) ) {
            pinImage = picture
            buttonSkip = buttonGreenLine
            buttonCreate = buttonGreenFillBrandColor
            buttonDone = buttonNext
            descriptionText = paragraph1
            headerText = heading

            buttonSkip.setOnClickListener { toolbarDelegate.navigate(loginNavLink) }
            buttonCreate.setOnClickListener {
                // This fragment's arguments are passed on unchanged, so the PIN creation screen
                // gets the same login_nav_link and phone.
                findNavController().navigate(
                    R.id.action_offerPinFragment_to_pinCreateFragment,
                    arguments
                )
            }
            buttonDone.setOnClickListener { toolbarDelegate.navigate(loginNavLink) }

            // Registered after the lateinit view fields are assigned above, so the observer never
            // reads one before it is set; tying it to viewLifecycleOwner stops updates once the
            // view is destroyed.
            viewModelDelegate.textView.observe(viewLifecycleOwner, pinStatusObserver)
            viewModelDelegate.text.value = (UserRepository.pinStatus == PinStatus.HAS_PIN)
            // A missing phone argument stores an empty string in the shared query.
            viewModelDelegate.query = arguments?.getString("phone") ?: ""
        }
    }

}

/*
 * Runs the phone-number login screen: it reads an optional nav link from its arguments, binds the
 * header, phone input, next button and terms text, and reacts to two activity-scoped view models.
 * LoginV2Observer instances apply country changes to the dialing-code prefix and lock the controls
 * while loading. Phone-check results arrive on two Rx subjects, and their subscriptions live in a
 * CompositeDisposable that is cleared with the view. The next button switches between a grey state
 * and an accent state, each with its own click listener. The terms line carries two link spans
 * that open a web page.
 */
package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.utils.ParcelableExtras
import app.adapter.ClickDispatcher
import app.callbacks.BackPressCallback
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.FragmentLoginV2Binding
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.LoginV2InputText
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.LoginViewModel
import colors.ColorResources
import io.reactivex.rxjava3.disposables.CompositeDisposable
import textwatchers.ViewTextWatcher

class LoginV2Fragment : ScreenTrackingFragment(false) {

    companion object {
        /**
         * Packs the arguments the web page screen reads (header title, use of the page title, URL
         * and JavaScript enabled) and navigates there through navigateSafeWithDefaults.
         */
        fun openWebPage(fragment: LoginV2Fragment, headerTitle: String, url: String) {
            val bundle = bundleOf(
                "headerTitle" to headerTitle,
                "useWebTitle" to true,
                "url" to url,
                "useJavascript" to true
            )
            fragment.navigateSafeWithDefaults(R.id.webPageFragment, R.id.loginV2Fragment, bundle)
        }
    }

    /**
     * Both view models are scoped to the activity, so their state outlives this fragment and is
     * shared with other fragments of the same activity.
     */
    val viewModel: LoginViewModel by activityViewModels()
    val sharedViewModel: CountryViewModel by activityViewModels()
    override fun getScreenNameRes(): Int =
        R.string.screen_tracking_login
    lateinit var headerBar: HeaderBar
    lateinit var textInput: LoginV2InputText
    lateinit var nextButton: CardView
    /**
     * Stays NONE unless onCreate finds a readable value under "login_nav_link" in the arguments.
     */
    var navLink: LoginNavLink = LoginNavLink(LoginNavLinkType.NONE)
    private lateinit var tncText: TextView

    private val disposables = CompositeDisposable()

    init {
        // (R8 residue: the view model producer lambda of the delegates above, E0.d_2(19), made by activityViewModels itself)
    }

    /**
     * These are created once per fragment and registered again for each new view, so LiveData
     * drops them when that view's lifecycle ends.
     */
    private val countryObserver = LoginV2Observer(this, 0)
    private val loadingObserver = LoginV2Observer(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            navLink = ParcelableExtras.getParcelableCompat(it, "login_nav_link", LoginNavLink::class.java) ?: navLink
        }
        // Passing this fragment as the owner ties the callback to the fragment's lifecycle, so it
        // is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 22))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.fragment_login_v2, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // dispose also makes the container dispose anything added later, so it runs only when the
        // fragment itself goes away.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear ends this view's subscriptions but keeps the container usable for the next
        // onViewCreated.
        disposables.clear()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // LiveData delivers values only once the view lifecycle reaches STARTED, which is
            // after the bindings below are assigned, so the observers find the lateinit views set.
            viewModel.loadingStateState.observe(viewLifecycleOwner, loadingObserver)
        }

        sharedViewModel.countryLive.observe(
            viewLifecycleOwner, countryObserver
        )

        // A fresh pair of subscriptions is made for each view, and onDestroyView ends them.
        disposables.addAll(
            viewModel.codeSubject.subscribe(
                CallbackDispatcher(this, 0), LoginV2ErrorHandler.CHECK_PHONE_FAILED
            ),
            viewModel.phoneSubject.subscribe(
                app.callbacks.MultiRoleCallback(this, 24), LoginV2ErrorHandler.CHECK_PHONE_SUCCESS
            )
        )

        val binding = FragmentLoginV2Binding.bind(view)

        headerBar = binding.headerBar

        textInput = binding.page

        nextButton = binding.header

        tncText = binding.list

        textInput.setMinLength(5)

        textInput.input.addTextChangedListener(
            ViewTextWatcher()
        )

        arguments?.let {
            // On return to login, the phone saved in the view model is shown without the current
            // country's code, and missing values become empty strings.
            if (it.getBoolean("back_to_login")) {
                textInput.setContent(
                    FormatUtils.stripCountryCode(
                        viewModel.phoneInputState.value ?: "",
                        sharedViewModel.countrySource.value?.phoneCode ?: ""
                    )
                )
            } else {
                // A false or missing flag clears the stored phone. With no arguments at all,
                // neither branch runs.
                viewModel.setPhone("")
            }
        }

        // The initial button state comes from the text as it stands, including any restored phone,
        // because the watcher below only sees later edits.
        if (textInput.input.text.isEmpty()) {
            disableNextButton()
        } else {
            enableNextButton()
        }

        textInput.input.addTextChangedListener(
            ViewTextWatcher(this, 1)
        )

        // Kind 0 opens the country picker, and kind 1 on the icon empties the input.
        textInput.setOnSelectorClickedListener(
            LoginV2ClickListener(this, 0)
        )

        headerBar.setLeftOnClickListener { FragmentActionRunnable(this, 2).invoke() }

        textInput.setMinLength(5)

        textInput.setIconOnClickListener(
            LoginV2ClickListener(this, 1)
        )

        val webUrl = requireContext().getString(R.string.about_url) ?: ""

        // Each span runs its lambda with the header title for its own link.
        val pp = LinkSpan(1, { openWebPage(this, resources.getString(R.string.privacy_policy), webUrl) }, requireContext())
        val tnc = LinkSpan(1, { openWebPage(this, resources.getString(R.string.terms_conditions), webUrl) }, requireContext())
        val word1 = resources.getString(R.string.privacy_policy)
        val word2 = resources.getString(R.string.terms_conditions)
        val spannablePP =
            SpannableString(resources.getString(R.string.tnc_login))
        // The search ignores case and takes the first match. If the privacy word starts at index
        // 30 and is 14 characters long, the span covers 30 up to 44. The tnc_login text must
        // contain both words, otherwise the start is -1 and setSpan rejects it.
        spannablePP.setSpan(
            pp,
            spannablePP.indexOf(word1, 0, true),
            spannablePP.indexOf(word1, 0, true) + word1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannablePP.setSpan(
            tnc,
            spannablePP.indexOf(word2, 0, true),
            spannablePP.indexOf(word2, 0, true) + word2.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tncText.text = spannablePP
        // This movement method lets taps inside the TextView reach its clickable spans; without it
        // the links do not respond.
        tncText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each call replaces the background color and the click listener, so whichever of these two
     * methods ran last decides how the button looks and acts.
     */
    fun disableNextButton() {
        nextButton.setCardBackgroundColor(ColorResources.getColor(resources, R.color.foreGrey20))
        nextButton.setOnClickListener(UiPartsClickListener(0))
    }

    fun enableNextButton() {
        nextButton.setCardBackgroundColor(ColorResources.getColor(resources, R.color.colorAccent))
        nextButton.setOnClickListener(ClickDispatcher(this, 27))
    }
}

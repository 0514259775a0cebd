/*
 * Shows a swipeable onboarding carousel of three slides, picked by whether the selected country is
 * Indonesia, with entry points for phone login, Google sign-in, skipping to home and changing the
 * country. onCreate reads the navigation arguments and installs the back handler; onViewCreated
 * binds the views, fills the adapter, wires the page indicator, resets the login and register
 * forms and subscribes to the view models' subjects. All subscriptions go into one
 * CompositeDisposable, which is cleared when the view is destroyed and disposed when the fragment
 * is destroyed. Auto-scrolling runs on a Handler only between onResume and onPause, and
 * languageOptions must be built in onViewCreated before anything reads it.
 */
package coffee.fore2.fore.screens.loginV2

import app.adapter.ClickDispatcher3
import app.adapter.MultiViewAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import callbacks.AutoScrollRunnable
import app.callbacks.BackPressCallback
import coffee.fore2.fore.databinding.FragmentOnboardV2Binding
import app.model.MultiLanguageRadioItemModel
import app.model.OnboardModel
import app.parcel.ImageLoader
import app.ui.PageChangeDispatcher
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import delegate.FragmentViewDelegate
// import lazyinit.LazyViewModel (R8 residue, see init)
import app.callbacks2.CompleteCallback
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.DispatchCallback
import coffee.fore2.fore.screens.payments.PaymentClickListener
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.BaseBottomSheetDialog
import coffee.fore2.fore.uiparts.DialogView
import coffee.fore2.fore.uiparts.SwitchedFunction
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.services.GoogleSignInService
import coffee.fore2.fore.uiparts.CountryInfoModal
import coffee.fore2.fore.utils.clearBackStackAndNavigate
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.ErrorMessageViewModel
import coffee.fore2.fore.viewmodel.LanguageViewModel
import coffee.fore2.fore.viewmodel.LoginViewModel
import coffee.fore2.fore.viewmodel.RegisterViewModel
import coffee.fore2.fore.viewmodel.SentryErrorHandler
import com.google.android.material.card.MaterialCardView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import me.relex.circleindicator.CircleIndicator3

class OnboardV2Fragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = R.string.screen_auth_login

    /**
     * Starts with no items so the ViewPager2 can be handed an adapter; the real slides are set in
     * onViewCreated, once the country is known.
     */
    val onboardAdapter = MultiViewAdapter(MultiViewAdapter.TYPE_ONBOARDING_IMAGE).apply { items = emptyList() }

    init {
        // (R8 residue: the view model producer lambda of the delegates below, LazyViewModel(19), made by activityViewModels itself)
    }

    /**
     * Replaced in onViewCreated with a Handler on the current looper; onResume and onPause both
     * read this field, so posting and removing the auto-scroll runnable always go through the same
     * instance.
     */
    var handler = Handler(Looper.getMainLooper())
    var onboardList = listOf<OnboardModel>()
    val viewDelegate = FragmentViewDelegate(this, R.id.view_onboard)

    val loginViewModel: ErrorMessageViewModel by activityViewModels()
    val authViewModel: LoginViewModel by activityViewModels()
    val appViewModel: RegisterViewModel by activityViewModels()
    val countryViewModel: CountryViewModel by activityViewModels()
    val languageViewModel: LanguageViewModel by activityViewModels()
    /**
     * Used when the arguments carry no "login_nav_link" parcel; read back through the loginNavLink
     * getter.
     */
    var navLink: LoginNavLink = LoginNavLink(LoginNavLinkType.CLEAR_ALL_THEN_HOME)
    /**
     * When the argument sets this to true, onViewCreated opens the country picker as soon as the
     * view is built.
     */
    var showChangeCountry = false
    val compositeDisposable = CompositeDisposable()
    val autoScrollRunnable = AutoScrollRunnable(this, 24)
    /**
     * Set only by buildLanguageOptions; reading it through languageList or the language sheet
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var languageOptions: ArrayList<MultiLanguageRadioItemModel>
    /**
     * Holds the open language sheet so that onDestroyView and onDestroy can dismiss it and it does
     * not outlive the screen.
     */
    var dialog: BaseBottomSheetDialog? = null
    /** The confirmation of a language change, built once and shown again (ViewActionHandler 22). */
    var logoutConfirmDialog: ConfirmDialog? = null
    fun onboardViewModel(): LanguageViewModel = languageViewModel
    lateinit var loginButton: CardView
    lateinit var languageSelector: CardView
    var titleText: TextView? = null
    var subtitleText: TextView? = null
    lateinit var googleButton: MaterialCardView
    lateinit var skipText: TextView
    lateinit var imageViewPager: ViewPager2
    lateinit var circleIndicator: CircleIndicator3
    lateinit var languageInitial: TextView
    lateinit var countrySelectorCard: MaterialCardView
    lateinit var countryImage: ImageView
    lateinit var countryNameText: TextView
    lateinit var textContainer: LinearLayout

    /**
     * Each argument falls back on its own: a missing parcel keeps the CLEAR_ALL_THEN_HOME link,
     * and a missing flag reads as false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            navLink =
                BundleCompat.getParcelable(
                    it,
                    "login_nav_link",
                    LoginNavLink::class.java,
                )
                    ?: navLink
            showChangeCountry = it.getBoolean("show_change_country", false)
        }

        val callback = BackPressCallback(this, 24)
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_onboard_v2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose is final and the disposable rejects later additions, so it runs only here, when
        // the fragment itself goes away.
        compositeDisposable.dispose()
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, because after a back-stack return the same
        // CompositeDisposable has to accept the new subscriptions made in onViewCreated.
        compositeDisposable.clear()
        dialog?.dismiss()
        // Pairs with the registration in onViewCreated; without it each rebuilt view would add one
        // more observer on the same adapter.
        onboardAdapter.unregisterAdapterDataObserver(circleIndicator.adapterDataObserver)
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-scrolling while the screen is not visible; onResume schedules it again.
        handler.removeCallbacks(autoScrollRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The first automatic page change waits three seconds after every resume.
        handler.postDelayed(autoScrollRunnable, 3000L)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both branches build three slides from drawable, text and link resources; only the
        // resource set changes with the country.
        onboardList =
            if (CountryRepository.isIndonesia()) {
                listOf(
                    OnboardModel(
                        R.drawable.onboard_img_one,
                        R.string.register_text_list_one,
                        R.string.button_link_reusable,
                    ),
                    OnboardModel(
                        R.drawable.onboard_img_two,
                        R.string.register_text_list_two,
                        R.string.login_text_list_two_button_link,
                    ),
                    OnboardModel(
                        R.drawable.onboard_img_three,
                        R.string.register_text_list_three,
                        R.string.login_text_list_three_link,
                    ),
                )
            } else {
                listOf(
                    OnboardModel(
                        R.drawable.onboard_img_sg_one,
                        R.string.onboarding_text_one,
                        R.string.login_text_list_one_link_v2,
                    ),
                    OnboardModel(
                        R.drawable.onboard_img_sg_two,
                        R.string.onboarding_text_two,
                        R.string.login_text_list_two_link_v2,
                    ),
                    OnboardModel(
                        R.drawable.onboard_img_sg_three,
                        R.string.onboarding_text_three,
                        R.string.login_text_list_three_link_v2,
                    ),
                )
            }

        // The binding is not kept: each view goes into its own field, and those fields are what
        // the listeners and helper methods use.
        FragmentOnboardV2Binding.bind(view).run {
            loginButton = btnLogin
            languageSelector = languageSelectorButton
            titleText = tvTitle
            subtitleText = tvSubtitle
            googleButton = btnGoogle
            skipText = tvSkip
            imageViewPager = viewpager
            circleIndicator = indicator
            languageInitial = tvLanguageInitial
            countrySelectorCard = countrySelectorBtn
            countryImage = ivCountryFlag
            countryNameText = tvCountryName
            textContainer = textContainerLayout
        }
        imageViewPager.adapter = onboardAdapter
        // Replaced with a new mutable copy; notifyDataSetChanged is needed because the items
        // setter alone is not relied on to refresh the pager.
        onboardAdapter.items = onboardList.toMutableList<Any>()
        onboardAdapter.notifyDataSetChanged()

        imageViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        circleIndicator.setViewPager(imageViewPager)
        // Keeps the indicator's dot count in step with later changes to the adapter's items.
        onboardAdapter.registerAdapterDataObserver(circleIndicator.adapterDataObserver)

        val hdl = Looper.myLooper()!!
        handler = Handler(hdl)
        // Clears any half-filled register form and phone number left in the activity-scoped view
        // models, which outlive this fragment.
        appViewModel.clearForm()
        authViewModel.clearPhone()
        countryViewModel.refreshCountry()
        // The code "in" is shown as "ID"; any other code is upper-cased, so "en" becomes "EN".
        // buildLanguageOptions uses the same mapping.
        languageInitial.text =
            if (LanguageHelper.getCurrentLanguage(languageViewModel.context) == "in") {
                "ID"
            } else {
                LanguageHelper.getCurrentLanguage(languageViewModel.context).uppercase()
            }
        languageSelector.visibility = View.GONE

        // The flag is loaded only when the selected country has an image; with none, countryImage
        // keeps what the layout set.
        CountryRepository.selectedCountry.image?.let { flagUrl ->
            val request = ImageRequestBuilder()
            request.context(requireContext())
            request.data(flagUrl)
            request.target = countryImage
            ImageLoader.load(request)
        }
        countryNameText.text = CountryRepository.selectedCountry.name
        // Google sign-in is offered only for Indonesia; in the other case the button is removed
        // from the layout.
        googleButton.visibility = if (CountryRepository.isIndonesia()) View.VISIBLE else View.GONE

        if (showChangeCountry) {
            showCountryPicker()
        }

        buildLanguageOptions()

        googleButton.setOnClickListener {
            // Does nothing when there is no connection; the helper is given the fragment's
            // context, which can be null.
            if (!AppUtils.checkInternetConnection(context)) {
                return@setOnClickListener
            }

            AppUtils.trackEvent(getString(R.string.sign_in_with_google), getString(R.string.login_v2))
            GoogleSignInService.startSignIn(requireActivity())
        }

        loginButton.setOnClickListener {
            if (!AppUtils.checkInternetConnection(context)) {
                return@setOnClickListener
            }
            AppUtils.trackEvent(getString(R.string.login_with_phone_number), getString(R.string.login_v2))
            findNavController().navigate(R.id.action_onboardV2Fragment_to_loginFragment)
        }

        skipText.setOnClickListener {
            // Navigation runs first and the analytics event is sent afterwards, so the event fires
            // even though the screen is being left.
            clearBackStackAndNavigate(R.id.action_onboardV2Fragment_to_homeFragment)
            AppUtils.trackEvent(getString(R.string.login_v2_continue_to_home), getString(R.string.login_v2))
        }

        languageSelector.setOnClickListener {
            // The language sheet; its button goes through ViewActionHandler 22 (confirm, then change).
            val language = DialogView(requireContext(), languageViewModel, languageOptions)
            val onDone = SwitchedFunction(1, language, ViewActionHandler(22, this, language))
            language.cardView?.setOnClickListener { onDone(it) }
            dialog = language
            dialog?.show()
        }

        countrySelectorCard.setOnClickListener {
            showCountryPicker()
        }

        imageViewPager.registerOnPageChangeCallback(PageChangeDispatcher(this, 2))

        // The error view model is bound to this fragment's disposable only while an activity is
        // attached.
        if (activity != null) {
            loginViewModel.bindDisposable(compositeDisposable)
        }
        // Each subscription passes its own error code, so a failure in one stream is reported
        // separately from the others.
        compositeDisposable.addAll(
            authViewModel.resultSubject.subscribe(
                CallbackDispatcher(this, 1),
                LoginErrorCodes.RESULT_ERROR,
            ),
            authViewModel.registeredSubject.subscribe(
                { isRegistered: Any? ->
                    if (isRegistered != false) {
                        findNavController().navigate(R.id.action_onboardV2Fragment_to_loginFragment)
                    }
                },
                LoginErrorCodes.REGISTERED_ERROR,
            ),
            authViewModel.errorSubject.subscribe(
                DispatchCallback(this, 4),
                LoginErrorCodes.AUTH_ERROR,
            ),
            loginViewModel.messageSubject.subscribe(
                OnboardStateConsumer(this, 1),
                LoginErrorCodes.MESSAGE_ERROR,
            ),
            loginViewModel.errorSubject.subscribe(
                OnboardStateConsumer(this, 0),
                LoginErrorCodes.ERROR_MESSAGE_ERROR,
            ),
        )

        val sp = UserRepository.sharedPreferences
        val onComplete = UiActionHandler(this, 24)

        // Waits for the login check when the status is not known yet
        if (UserRepository.loginStatus ==
            UserRepository.LoginStatus.UNCHECKED
        ) {
            compositeDisposable.add(
                UserRepository.loginStatusSubject.subscribe(
                    PaymentClickListener(onComplete, 14),
                    SentryErrorHandler.LOGIN_CHECK_ERROR_2,
                ),
            )
        } else {
            onComplete.invoke(UserRepository.isLoggedIn())
        }

        val params = textContainer.layoutParams
        // Indonesia gets 118dp because its slides use longer texts. At a density of 2.0 this gives
        // 236px or 176px; toInt truncates, so 118dp at 2.625 gives 309.75 and becomes 309.
        val heightInDp = if (CountryRepository.isIndonesia()) 118 else 88
        params.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightInDp.toFloat(),
            requireContext().getResources().displayMetrics,
        ).toInt()
        textContainer.layoutParams = params

    }

    /** The same view model, options and link under the names the screen's listeners use. */
    val errorMessageViewModel: ErrorMessageViewModel get() = loginViewModel
    val languageList: ArrayList<MultiLanguageRadioItemModel> get() = languageOptions
    val loginNavLink: LoginNavLink get() = navLink

    /** The phone login button: opens the login screen when there is a connection. */
    fun handleLoginClick() {
        if (!AppUtils.checkInternetConnection(context)) {
            return
        }
        AppUtils.trackEvent(getString(R.string.login_with_phone_number), getString(R.string.login_v2))
        findNavController().navigate(R.id.action_onboardV2Fragment_to_loginFragment)
    }

    fun showCountryPicker() {
        // If the countries have not loaded yet, the modal is built with an empty list instead of
        // failing.
        val countries = countryViewModel.countries.value ?: emptyList()
        // The selected country's id is what the modal receives as selectedIndex.
        val currentCode = CountryRepository.selectedCountry.id
        val modal = CountryInfoModal(
            context = requireContext(),
            countries = countries,
            selectedIndex = currentCode,
            languageViewModel = languageViewModel,
        )
        val clickListener = CompleteCallback(15, this, modal)
        modal.closeButton.setOnClickListener(
            ClickDispatcher3(26, modal, clickListener),
        )
        modal.show()
    }

    /** The back press, as the back callback names it: [navigateBack]. */
    fun handleBackPress() = navigateBack()

    /**
     * The analytics event is sent only while an activity is attached, since getString needs one.
     */
    fun navigateBack() {
        activity?.let {
            AppUtils.trackEvent(getString(R.string.back_button_navigated))
        }
        // Despite the name, this is true when the back stack is empty; in that case there is
        // nothing to pop, so the graph is cleared and home is opened, and otherwise the screen
        // navigates up.
        val isBackstack = parentFragmentManager.backStackEntryCount == 0
        if (isBackstack) {
            clearBackStackAndNavigate(R.id.action_onboardV2Fragment_to_homeFragment)
        } else {
            navigateUp()
        }
    }

    /**
     * Must run before the language sheet opens or languageList is read, since both use the
     * lateinit languageOptions.
     */
    fun buildLanguageOptions() {
        languageViewModel.loadLanguage()
        // Relies on loadLanguage having set language by this point; if the value is still null,
        // the !! throws.
        val currentLanguage = languageViewModel.language.value!!
        // One radio item per language in LanguageHelper.languages, each with its code, localized
        // name and short label, and checked only when its code matches the current language.
        languageOptions =
            LanguageHelper.languages
                .map { language ->
                    MultiLanguageRadioItemModel(
                        language.code,
                        getString(language.codeId),
                        if (language.code == "in") "ID" else language.code.uppercase(),
                        language.code == currentLanguage,
                    )
                }
                .toCollection(ArrayList())
    }
}

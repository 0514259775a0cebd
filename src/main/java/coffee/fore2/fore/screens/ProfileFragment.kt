/*
 * Shows and edits the signed-in user's profile: name, birthday, gender, phone, picture, email
 * verification and the Google account link. onCreate first checks the login status; it loads the
 * profile, waits for the status to be known, or sends the user to login. Once the view exists,
 * onViewCreated binds the widgets and attaches click handlers, and observeOnEvent then subscribes
 * to view-model streams and LiveData. Picker results come back through onDateSelect and
 * onBirthdaySelect, and save results through handleSuccess. Subscriptions tied to the view go into
 * disposables, which is cleared when the view is destroyed and disposed when the fragment is
 * destroyed; the login-status wait is held apart in createDisposables.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.screens.ProfileObserver
import coffee.fore2.fore.screens.ProfileEventConsumer
import androidx.core.os.bundleOf
import app.appsflyer.AnalyticsTracker
import android.Manifest
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.Gender
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.data.model.SocialMediaVendor
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.uiparts.BirthDatePickerDialog
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.DialogVariant
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.uiparts.ProfileSocialMediaToggle
import coffee.fore2.fore.utils.TextInputFilter
import coffee.fore2.fore.utils.hideFragmentKeyboard
import coffee.fore2.fore.utils.isMinDate
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.ErrorMessageViewModel
import coffee.fore2.fore.viewmodel.ProfileViewModel
import databinding.Fore2FragmentFrProfileBinding
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProfileFragment : ScreenTrackingFragment(false) {

    /**
     * The screen name reported for tracking is the R.string.scr_profil resource, reached through
     * screenNameResId.
     */
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.scr_profil

    /**
     * Both view models are scoped to the activity, so profile data and error or message streams
     * survive this fragment being recreated.
     */
    val loginViewModel: ErrorMessageViewModel by activityViewModels()
    val profileViewModel: ProfileViewModel by activityViewModels()

    /** The profile view model, under the name the action handlers use. */
    val viewModel: ProfileViewModel
        get() = profileViewModel

    lateinit var removeAccountButton: LinearLayout
    lateinit var saveButton: ButtonText
    lateinit var connectAccountContainer: LinearLayout

    /**
     * Open dialogs are kept here so onDestroyView can dismiss them and they do not outlive the
     * view.
     */
    var profilePictureDialog: BirthDatePickerDialog? = null
    var birthdayDialog: DialogVariant? = null
    var confirmDialog: ConfirmDialog? = null

    /** The social account disconnect confirmation while it is open. */
    var socialDisconnectDialog: ConfirmDialog? = null
    /**
     * The birthday and gender picked in this session are held here until the user saves.
     */
    var selectedBirthday: Calendar? = null
    var selectedGender: Gender? = null
    var profileBitmap: Bitmap? = null
    /**
     * Holds every subscription tied to the view. onDestroyView only clears it, which keeps it
     * usable when the view is created again; onDestroy disposes it for good.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds only the login-status wait started in onCreate, which must outlive any single view.
     */
    private val createDisposables = CompositeDisposable()

    lateinit var profilePictureLayout: FrameLayout
    lateinit var profileImage: CircleImageView
    /** The profile picture view, under the name the observer and consumers use. */
    val profilePictureImage: CircleImageView get() = profileImage
    lateinit var contentLayout: ConstraintLayout
    lateinit var progressBar: ProgressBar

    /** The profile-completion bar (hidden once the profile is complete) and what it measures. */
    val progressLayout: ProgressBar get() = progressBar
    val loadingProgress: ProfileViewModel get() = profileViewModel
    lateinit var verifyEmailCard: CardInfoV2

    lateinit var nameInput: InputText
    lateinit var emailInput: InputText
    lateinit var birthdayInput: InputText
    lateinit var genderInput: InputText
    lateinit var phoneInput: InputText
    lateinit var titleText: TextView
    /** The header text under the picture, which shows since when the user is a member. */
    val memberSinceTextView: TextView get() = titleText

    lateinit var googleToggle: ProfileSocialMediaToggle

    private fun observeOnEvent() {
        // Rx streams are routed to the Profile consumer classes, and each subscription gets its
        // own error callback from ScreenCallbacks.
        val imageDisposable = profileViewModel.profileSubject
            .subscribe(
                ProfileConsumer(this, 0),
                ScreenCallbacks.profileSubjectError
            )

        disposables.addAll(
            imageDisposable,
            loginViewModel.errorSubject.subscribe(
                ProfileEventConsumer(this, 0),
                ScreenCallbacks.errorEventError
            ),
            loginViewModel.messageSubject.subscribe(
                ProfileEventConsumer(this, 0),
                ScreenCallbacks.messageEventError
            )
        )

        // The login view model receives the same composite, so its subscriptions are cleared along
        // with this view's.
        loginViewModel.bindDisposable(disposables)

        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed, so
        // a recreated view does not get duplicate callbacks.
        profileViewModel.profileLiveData.observe(viewLifecycleOwner, profileObserver)
        profileViewModel.savingProfileLive.observe(viewLifecycleOwner, cameraPermissionObserver)
    }

    /**
     * Both observers are created once with the fragment and reused on every view creation.
     */
    val profileObserver = ProfileObserver(this, 0)

    val cameraPermissionObserver = ProfileObserver(this, 1)

    fun navigateToLogin() {
        // The link carries the profile fragment id so the login flow can come back to this screen.
        val loginNavLink = LoginNavLink(LoginNavLinkType.FRAGMENT, navLinkFragmentId = R.id.profileFragment)
        // navigateSafe is told that profileFragment is the current destination before it follows
        // action_login.
        navigateSafe(
            this,
            R.id.profileFragment,
            R.id.action_login,
            bundleOf("login_nav_link" to loginNavLink)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = Fore2FragmentFrProfileBinding.bind(view)
        profilePictureLayout = binding.frProfFlProfilePicture
        profileImage = binding.frProfFlProfileImage
        contentLayout = binding.frProfClContent
        progressBar = binding.frProfPbProgressBar
        verifyEmailCard = binding.frProfCiVerifyEmailCard
        nameInput = binding.frProfInputName
        emailInput = binding.frProfInputEmail
        birthdayInput = binding.frProfInputDateTtlBirth
        genderInput = binding.frProfInputDateTtlGender
        phoneInput = binding.frProfInputText
        googleToggle = binding.frProfPtnItemTwitter
        saveButton = binding.frProfBtnTextSave
        removeAccountButton = binding.frProfLlRemoveAccount
        titleText = binding.frProfTvHeader
        connectAccountContainer = binding.frProfLlcConnectAccountContainer

        // The back button, the picture frame and remove-account share ProfileClickListener, told
        // apart by the integer passed with this.
        binding.frProfBtnIconBack.setOnClickListener(ProfileClickListener(this, 0))
        profilePictureLayout.setOnClickListener(
            ProfileClickListener(
                this,
                1
            )
        )

        // The same width_32 dimension is used for both vertical text spaces of the verify-email
        // card.
        val verticalSpace = resources.getDimensionPixelSize(R.dimen.width_32)
        verifyEmailCard.setTextVerticalSpace(verticalSpace, verticalSpace)
        verifyEmailCard.setCloseButtonVisibility(View.GONE)

        disposables.add(
            verifyEmailCard.onButtonClicked.subscribe(
                ProfileEventConsumer(this, 1),
                ScreenCallbacks.verifyEmailClickError
            )
        )

        nameInput.addFilter(TextInputFilter(3))
        // Elvis binds tighter than the comparison, so a missing profile or name counts as length
        // 0. A 14-character name gives a limit of 15, while a 10-character name or none at all
        // gives 13. The value is read once here, so a profile that arrives later does not change
        // the limit.
        val maxLength = if (profileViewModel.profileLive.value?.name?.length ?: 0 > 13) {
            15
        } else {
            13
        }
        nameInput.setMaxLength(maxLength)
        // The birthday and gender fields take no focus, so a tap runs the ProfileFragmentAction
        // handler instead of opening the keyboard.
        birthdayInput.isFocusable = false
        birthdayInput.setOnClickListener(
            ProfileFragmentAction(this, 0)
        )
        genderInput.isFocusable = false
        genderInput.setOnClickListener(
            ProfileFragmentAction(this, 1)
        )
        // The phone number is shown but cannot be edited here.
        phoneInput.setInputTextEnabled(false)
        googleToggle.setOnToggleClickListener(
            ProfileFragmentAction(this, 2)
        )
        saveButton.setOnClickListener(
            ProfileFragmentAction(this, 3)
        )
        removeAccountButton.setOnClickListener(
            ProfileClickListener(this, 2)
        )
        // Social-account connection is offered only when CountryRepository reports Indonesia.
        if (!CountryRepository.isIndonesia()) {
            connectAccountContainer.visibility = View.GONE
        }

        // The profile view model is given the view-scoped composite before the observers are
        // attached.
        profileViewModel.setDisposables(disposables)

        observeOnEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fore2_fragment_fr_profile, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before any view exists, so each branch only starts loading, waits, or
        // navigates.
        when (UserRepository.loginStatus) {
            UserRepository.LoginStatus.UNCHECKED -> {
                // When the status is not yet known, only updates that pass
                // ScreenCallbacks.loginStatusTransform reach the consumer.
                val loginDisposable =
                    UserRepository.loginStatusSubject.filter(ScreenCallbacks.loginStatusTransform)
                        .subscribe(
                            ProfileConsumer(this, 1),
                            ScreenCallbacks.loginStatusError
                        )
                createDisposables.add(loginDisposable)
            }
            UserRepository.LoginStatus.LOGIN -> {
                loadProfileData()
            }
            UserRepository.LoginStatus.NOT_LOGIN -> {
                navigateToLogin()
            }
        }
    }

    private fun loadProfileData() {
        // The camera permission state is stored on the view model alongside the load.
        profileViewModel.loadProfile {}
        profileViewModel.cameraPermissionGranted =
            PermissionHelper.isPermissionGranted(Manifest.permission.CAMERA)
    }

    override fun onDestroyView() {
        hideFragmentKeyboard()
        // clear, not dispose, so the next onViewCreated can add subscriptions to the same
        // composite.
        disposables.clear()
        profilePictureDialog?.dismiss()
        birthdayDialog?.dismiss()
        confirmDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        createDisposables.dispose()
        super.onDestroy()
    }

    fun setBirthdayText(selectedDate: Calendar) {
        // A calendar at the minimum date stands for no birthday and blanks the field.
        if (selectedDate.isMinDate()) {
            birthdayInput.setContent("")
            return
        }

        val time = selectedDate.time
        // The month abbreviation follows the app's language tag; in English, for example, the
        // format gives "05 Mar 1990".
        val format = SimpleDateFormat("dd MMM yyyy", Locale.forLanguageTag(LanguageHelper.languageTag))
        birthdayInput.setContent(format.format(time))
    }

    fun setGenderText(gender: Gender) {
        // Gender.NONE blanks the field; any other value shows its string resource.
        if (gender == Gender.NONE) {
            genderInput.setContent("")
            return
        }

        // activity!! throws if the fragment is no longer attached to an activity.
        genderInput.setContent(activity!!.getString(gender.resId))
    }

    fun trackGoogleToggle(status: Boolean) {
        // The event is sent only while a context is attached, because the getString calls need an
        // attached fragment.
        context?.let { context ->
            AnalyticsTracker.trackEvent(
                getString(R.string.val_social_media),
                hashMapOf(
                    getString(R.string.par_type) to SocialMediaVendor.GOOGLE.valueString,
                    getString(R.string.par_status) to status
                )
            )
        }
    }

    /**
     * A date picked in the birthday picker: only a date before today is kept, a later one is
     * refused with a toast; the picker is closed either way.
     */
    fun onDateSelect(date: Calendar) {
        // today goes through AppUtils.resetTime before the comparison; a date on or after that
        // calendar is rejected and leaves selectedBirthday and the field unchanged.
        val today = Calendar.getInstance()
        coffee.fore2.fore.utils.AppUtils.resetTime(today)
        if (date >= today) {
            context?.let { coffee.fore2.fore.uiparts.ForeToast.createWarningToast(it).showMessage(getString(2132018058)) }
        } else {
            selectedBirthday = date
            setBirthdayText(date)
        }
        // The picker is held in profilePictureDialog, so this closes it whether the date was
        // accepted or not.
        profilePictureDialog?.dismiss()
    }

    /** A gender picked in the gender picker (see ProfileResultCallback). */
    fun onBirthdaySelect(gender: Gender) = ProfileResultCallback(this, 1).accept(gender)

    /** Result of saving the profile (see ResultHandler kind 1). */
    fun handleSuccess(success: Boolean, profile: ProfileModel?, error: coffee.fore2.fore.network.EndpointError?) {
        ResultHandler(this, 1).invoke(success, profile, error)
    }
}

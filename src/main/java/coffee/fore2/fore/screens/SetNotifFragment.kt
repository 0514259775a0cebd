/*
 * Shows and edits notification preferences: a push switch tied to the system permission, plus
 * email, SMS and WhatsApp switches shown only for channels present in the loaded setting model.
 * onViewCreated binds views, seeds the view model's LiveData values from UserRepository and
 * PermissionHelper, then registers observers that set visibility and switch states. Clicks only
 * log analytics, or open system settings for push. Channel choices go to viewModel.notifSetRequest
 * in onDestroyView when they differ from the stored setting, and onPause with onResume re-read the
 * push permission after the user comes back.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.uiparts.SwitchTextItem
import coffee.fore2.fore.viewmodel.UserProfileViewModel
import coffee.fore2.fore.databinding.FragmentSetNotifBinding
import app.model.UserNotifSettingModel
import notification.NotificationHelper

class SetNotifFragment : ScreenTrackingFragment(false) {
    override fun getScreenNameRes(): Int = R.string.settings_notif



    /**
     * Scoped to the activity, so the values seeded here are still there when onDestroyView reads
     * them.
     */
    private val viewModel: UserProfileViewModel by activityViewModels()
    private val notifHelper = NotificationHelper(2)

    lateinit var pushNotifSwitchText: SwitchTextItem
    lateinit var emailContainer: ConstraintLayout
    lateinit var smsContainer: ConstraintLayout
    lateinit var waContainer: ConstraintLayout
    lateinit var headerText: TextView
    lateinit var emailSwitchText: SwitchTextItem
    lateinit var smsSwitchText: SwitchTextItem
    lateinit var waSwitchText: SwitchTextItem
    /**
     * Set in onPause and cleared in onResume, so the refresh in onResume skips the first resume
     * and runs only when returning to this screen.
     */
    private var isPaused = false

    /**
     * A null model leaves every view unchanged. Each container shows only when its option is
     * non-null, and its switch is checked only when the option is true, so null and false both
     * show unchecked.
     */
    private val settingObserver = Observer<UserNotifSettingModel?> { model ->
        if (model != null) {
            emailContainer.isVisible = model.optEmail != null
            smsContainer.isVisible = model.optSMS != null
            waContainer.isVisible = model.optWA != null
            // The header shows when the email is not verified, or when no channel container is
            // visible, which happens when all three options are null.
            headerText.isVisible = viewModel.guestValue.value != true || !(emailContainer.isVisible || smsContainer.isVisible || waContainer.isVisible)
            emailSwitchText.setSwitchChecked(model.optEmail == true)
            smsSwitchText.setSwitchChecked(model.optSMS == true)
            waSwitchText.setSwitchChecked(model.optWA == true)
        }
    }
    private val pushObserver = Observer<Boolean> { pushNotifSwitchText.setSwitchChecked(it) }
    /**
     * Both this observer and settingObserver set headerText, so whichever runs last decides its
     * visibility.
     */
    private val userObserver = Observer<Boolean> { headerText.isVisible = !it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_set_notif, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroyView only sends changed channel settings while this flag is false.
        viewModel.isProfileSent = false
        viewModel.refreshProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit fields must be assigned before the observers are registered, because the
        // observers read them as soon as a value is delivered.
        val binding = FragmentSetNotifBinding.bind(view)
        emailContainer = binding.emailSection
        headerText = binding.headerSection
        emailSwitchText = binding.sectionEmail
        smsContainer = binding.smsSection
        smsSwitchText = binding.sectionSMS
        waContainer = binding.whatsappSection
        waSwitchText = binding.sectionWa
        pushNotifSwitchText = binding.pushNotifSwitch
        binding.headerBar.setLeftOnClickListener { activity?.onBackPressed() }
        emailSwitchText.setSwitchOnClickListener { emailSwitchText.switchView.isChecked.let { onSwitchChanged("email", it) } }
        smsSwitchText.setSwitchOnClickListener { smsSwitchText.switchView.isChecked.let { onSwitchChanged("sms", it) } }
        waSwitchText.setSwitchOnClickListener { waSwitchText.switchView.isChecked.let { onSwitchChanged("wa", it) } }
        pushNotifSwitchText.setSwitchOnClickListener { onSwitchChanged("pushNotif", pushNotifSwitchText.switchView.isChecked) }

        // values
        viewModel.loadingValue.value = UserRepository.pendingLogin
        viewModel.loggedInValue.value = PermissionHelper.areNotificationsEnabled()
        val profile = UserRepository.profile
        // True only for a non-empty email that is not pending verification; an empty email gives
        // false, which makes userObserver show the header.
        viewModel.guestValue.value = !(profile.email.isEmpty() || profile.isEmailPendingVerification)

        // observers
        viewModel.loading.observe(viewLifecycleOwner, settingObserver)
        viewModel.loggedIn.observe(viewLifecycleOwner, pushObserver)
        viewModel.guest.observe(viewLifecycleOwner, userObserver)
   }
    override fun onDestroyView() {

        val email = emailSwitchText.switchView.isChecked
        val sms = smsSwitchText.switchView.isChecked
        val wa = waSwitchText.switchView.isChecked

        // Channels missing from the loaded setting are sent as null
        val model = viewModel.loadingValue.value ?: UserNotifSettingModel(null, null, null)
        val optEmail: Boolean?
        val optSMS: Boolean?
        val optWA: Boolean?

        if (model.optEmail == null) optEmail = null else optEmail = email
        if (model.optSMS == null) optSMS = null else optSMS = sms
        if (model.optWA == null) optWA = null else optWA = wa

        val pending = UserRepository.pendingLogin
        // The request is made only when the profile was not already sent and at least one channel
        // differs from UserRepository.pendingLogin; equal values, nulls included, skip it.
        if (!viewModel.isProfileSent && (pending.optEmail != optEmail || pending.optSMS != optSMS || pending.optWA != optWA))
            viewModel.notifSetRequest(optEmail, optSMS, optWA)

        super.onDestroyView()

    }

    fun onSwitchChanged(key: String, value: Boolean) {
        if (key == "pushNotif") {
            // The switch cannot grant the permission, so it is reset to the real state before
            // opening settings; onResume re-reads the permission after the user returns.
            pushNotifSwitchText.setSwitchChecked(PermissionHelper.areNotificationsEnabled())
            context?.let { notifHelper.openSettings(it, 0) }
        }
        // The action maps pushNotif to push_notif and wa to whatsapp, leaving other keys
        // unchanged; for push the logged value is the permission state rather than the switch
        // state.
        AnalyticsTracker.logEvent(getString(R.string.set_notif), hashMapOf(
            getString(R.string.action) to if (key == "pushNotif") "push_notif" else if (key == "wa") "whatsapp" else key,
            getString(R.string.value) to if (key == "pushNotif") PermissionHelper.areNotificationsEnabled() else value))
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            viewModel.loggedInValue.value = PermissionHelper.areNotificationsEnabled()
            // Runs only after a pause: loggedInValue is updated first, then the profile map built
            // by the view model is pushed.
            viewModel.pushProfile(viewModel.buildProfileMap())
            isPaused = false
        }
    }
}

/*
 * Builds the settings screen as a vertical list of rows that depends on login state and two
 * feature flags, and routes each tapped row by its tag to a navigation action, the system
 * app-details page or a shared callback. onViewCreated builds the rows, the adapter and the
 * clear-cache confirmation. Row taps arrive through the adapter's subject, subscribed into
 * compositeDisposable, which onDestroyView clears and onDestroy disposes. The location row's
 * switch follows the view model's publicState. The language options are rebuilt from the stored
 * choice on view creation and when the language confirmation is dismissed.
 */
package coffee.fore2.fore.screens

import androidx.core.os.bundleOf
import app.adapter.MultiTypeListAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.model.LinkTextMode
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.data.repository.LanguageData
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.screens.loginV2.CallbackDispatcher
import coffee.fore2.fore.databinding.FragmentSettingBinding
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.LanguageViewModel
import coffee.fore2.fore.viewmodel.MutableStateViewModel
import app.model.LinkTextModel
import app.model.MultiLanguageRadioItemModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SettingFragment : ScreenTrackingFragment(false) {

    /**
     * Resource id of the name handed to the screen-tracking base class.
     */
    override fun getScreenNameRes(): Int = NAME_RES_ID
    private val NAME_RES_ID: Int
        get() = R.string.ga_setting

    /**
     * Assigned in onViewCreated only when a context is present, and holds the clear-cache
     * confirmation.
     */
    lateinit var modalConfirm: ConfirmDialog
    private lateinit var headerBar: HeaderBar
    private lateinit var linkTextView: RecyclerView
    /**
     * Built in onViewCreated; setPinState and locationPermissionObserver write into it, so neither
     * may run before the view exists.
     */
    lateinit var linkTextAdapter: MultiTypeListAdapter
    private var pinDialog: ConfirmDialog? = null
    var infoDialog: MessageSheet? = null
    var hasLoaded = false
    /** True while a PIN status request is running; the result callback clears it. */
    var isLoading = false

    /** Shows the PIN row as set (info) or not set (warning). */
    fun setPinState(hasPin: Boolean) = linkTextAdapter.setSwitchState("pin_fore", hasPin)
    /**
     * Filled by loadLanguages with one entry per LanguageHelper language, and replaced rather than
     * appended on each call.
     */
    var languages: ArrayList<MultiLanguageRadioItemModel>? = null

    /**
     * Holds the row-tap subscription and the permission-result subscription, so both share the
     * view's lifetime.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Scoped to the activity, so the state here is shared with other fragments of that activity
     * and outlives this fragment's view.
     */
    val viewModel: MutableStateViewModel by activityViewModels()
    val settingViewModel: LanguageViewModel by activityViewModels()

    /** The language confirmation was cancelled: the options are read again from the stored choice. */
    fun onDialogDismissed() = loadLanguages()

    /** The logout confirmation, built on the first logout tap and shown again on later ones. */
    var logoutConfirmDialog: ConfirmDialog? = null

    // Keeps the location permission row in sync with the permission state
    private val locationPermissionObserver = Observer<Boolean> { isGranted ->
        linkTextAdapter.setSwitchState("location_permission", isGranted)
    }

    /**
     * Passes the profile phone and the chosen mode to the verification destination, giving
     * navigateSafe this screen's destination id along with the action.
     */
    fun openPinScreen(isUpdatePin: Boolean) {
        // The phone is read at tap time, so the latest profile value is sent.
        val phone = UserRepository.profile.phone
        // Updating an existing PIN uses mode 3 and first-time setup uses mode 2; the row click
        // takes setup when the user is known to have no PIN.
        val pinMode = if (isUpdatePin) {
            3
        } else {
            2
        }

        val bundle = bundleOf(
            "phone" to phone,
            "pin_mode" to pinMode
        )
        navigateSafe(
            this,
            R.id.settingFragment,
            R.id.action_settingFragment_to_emailVerifFragment,
            bundle
        )
    }

    // Builds the language options, marking the currently selected language
    private fun loadLanguages() {
        // The stored choice is loaded before language.value is read, and the !! throws if the
        // value is still null.
        settingViewModel.loadLanguage()
        val language = settingViewModel.language
        val selectedLanguage = language.value!!
        // The options keep the order of LanguageHelper.languages.
        val languageList = LanguageHelper.languages
        // Maps one language to a radio option: checked only when its code equals the selected one.
        val setLang: (LanguageData) -> MultiLanguageRadioItemModel = { lang: LanguageData ->
            val selectedLangId = lang.code == selectedLanguage
            MultiLanguageRadioItemModel(
                tag = lang.code,
                country = getString(lang.codeId),
                countryInitial = if (lang.code == "in") {
                    "ID"
                } else {
                    // For example, code "in" is shown as "ID" and code "en" as "EN".
                    lang.code.uppercase()
                },
                isChecked = selectedLangId
            )
        }
        // A fresh list is built each time; exactly one option is checked when the stored code
        // matches an entry, none otherwise.
        languages = languageList.mapTo(ArrayList(), setLang)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any later add to this composite is disposed at once, so nothing may
        // subscribe once the fragment is gone.
        compositeDisposable.dispose()
        pinDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, so the same fragment instance can add subscriptions again when its
        // view is recreated.
        compositeDisposable.clear()
        // The dialogs are bound to the view's context and are closed together with the view.
        modalConfirm.let {
            it.dismiss()
        }
        infoDialog?.let {
            it.dismiss()
        }
        pinDialog?.let {
            it.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSettingBinding.bind(view)
        val ctx = context
        // Without a context the list, dialog and tap handling are all skipped, while the view
        // model wiring below still runs.
        if (ctx != null) {
            binding.apply {
                headerBar = toolbar
                linkTextView = linktextview
            }

            modalConfirm = ConfirmDialog(ctx, 6).apply {
                setTitleText(getString(R.string.general_confirmation))
                // The clear-cache confirmation (MultiRoleCallback 15 shows it)
                setSubtitleText(getString(R.string.clear_cache_confirmation))
                setPrimaryText(getString(R.string.yes))
                setSecondaryText(getString(R.string.cancel))

                // Turns off all-caps everywhere and then turns it back on for the secondary button
                // alone, so only cancel shows in capitals.
                disableAllCaps()
                secondaryButton.setButtonTextAllCaps(true)
            }

            val layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Row order, traced: logged in with both flags gives pin_fore, notif, language,
            // country, location_permission, clear_cache; logged out with both flags gives only
            // language and country.
            val linkTextModelsList = ArrayList<LinkTextModel>()
            val sharedPref = UserRepository.sharedPreferences

            if (UserRepository.isLoggedIn()) {
                linkTextModelsList.apply {
                    add(
                        LinkTextModel(
                            getString(R.string.pin_fore),
                            LinkTextMode.INFO,
                            "pin_fore"
                        )
                    )
                    add(
                        LinkTextModel(
                            getString(R.string.notification),
                            LinkTextMode.INFO,
                            "notif"
                        )
                    )
                }
            }

            if (FeatureFlags.isEnabled("language")) {
                // Index 2 puts language right after the two logged-in rows; when logged out the
                // list is still empty here, so index 0 is the only valid position.
                linkTextModelsList.add(
                    if (UserRepository.isLoggedIn()) 2 else 0,
                    LinkTextModel(
                        getString(R.string.language_section_title),
                        LinkTextMode.INFO,
                        "language"
                    )
                )
            }

            if (FeatureFlags.isEnabled("multi_country")) {
                linkTextModelsList.add(
                    LinkTextModel(
                        getString(R.string.section_multi_country),
                        LinkTextMode.INFO,
                        "country"
                    )
                )
            }

            if (UserRepository.isLoggedIn()) {
                linkTextModelsList.apply {
                    add(
                        LinkTextModel(
                            getString(R.string.location_permission),
                            LinkTextMode.INFO,
                            "location_permission"
                        )
                    )
                    add(
                        LinkTextModel(
                            getString(R.string.clear_cache),
                            LinkTextMode.INFO,
                            "clear_cache"
                        )
                    )
                }
            }

            linkTextAdapter =
                MultiTypeListAdapter(2, linkTextModelsList)

            val dividerItemDecoration =
                DividerItemDecoration(ctx, layoutManager.orientation)
            linkTextView.layoutManager = layoutManager
            linkTextView.adapter = linkTextAdapter
            linkTextView.addItemDecoration(dividerItemDecoration)

            // The header's left button pops this screen off the back stack.
            headerBar.setLeftOnClickListener {
                findNavController().popBackStack()
            }

            // Each emitted item is cast to LinkTextModel and dispatched on its tag; errors go to
            // the shared default error callback.
            compositeDisposable.add(
                linkTextAdapter.subject
                    .subscribe({ item ->
                        when ((item as LinkTextModel).tag) {
                            "pin_fore" -> {
                                // Any status other than NO_PIN opens the update flow.
                                openPinScreen(UserRepository.pinStatus != UserRepository.PinStatus.NO_PIN)
                            }
                            "language" -> {
                                navigateSafe(
                                    this,
                                    R.id.settingFragment,
                                    R.id.action_global_languageFragment,
                                    null
                                )
                            }
                            "location_permission" -> {
                                // Opens this app's page in system settings; the row's switch is
                                // not set here but follows publicState.
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", ctx.packageName, null)
                                    )
                                )
                            }
                            "notif" -> {
                                navigateSafe(
                                    this,
                                    R.id.settingFragment,
                                    R.id.action_settingFragment_to_notificationSettingFragment,
                                    null
                                )
                            }
                            // Country and clear cache: the fuller settings handler's rows.
                            else -> app.callbacks.MultiRoleCallback(this@SettingFragment, 15).accept(item)
                        }
                    }, functions.DefaultCallbacks.ON_ERROR)
            )

            // Clearing the cache runs on the primary button, the one that reads yes (cancel only
            // closes the sheet): UiActionHandler 16 deletes the cache folder and closes the app.
            modalConfirm.setPrimaryClickListener {
                UiActionHandler(this@SettingFragment, 16).invoke(it)
            }
        }

        // Runs on every view creation, before observing, so the list starts from the current
        // permission.
        viewModel.updateLocationPermission()
        // Bound to viewLifecycleOwner because the observer writes into the view's adapter and must
        // stop when the view is destroyed.
        viewModel.publicState.observe(viewLifecycleOwner, locationPermissionObserver)
        // Added to compositeDisposable, so the subscription is cleared with the view.
        viewModel.subscribePermission(compositeDisposable)

        // Runs last, after the view model wiring, even when no context was present.
        loadLanguages()
    }
}

/** Re-reads the location permission into [MutableStateViewModel.permissionState]. */
fun MutableStateViewModel.updateLocationPermission() {
    // The permission is read again at call time and not cached.
    val granted = PermissionHelper.hasLocationPermission()
    // Writes only on change, so observers get no update for an unchanged value: stored true and
    // granted true leaves it untouched.
    if (permissionState.value != granted) permissionState.value = granted
}

/** Permission results (PermissionHelper.permissionSubject) re-read the permission on a grant (CallbackDispatcher label 21). */
fun MutableStateViewModel.subscribePermission(disposables: CompositeDisposable) {
    // The subscription lives in the caller's composite, so clearing that composite ends it.
    disposables.add(PermissionHelper.permissionSubject.subscribe(CallbackDispatcher(this, 21), functions.DefaultCallbacks.ON_ERROR))
}

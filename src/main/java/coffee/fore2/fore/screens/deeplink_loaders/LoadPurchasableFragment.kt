/*
 * Holds the package purchase deep link on a loader screen until both the login status and the
 * feature flags are known. It then passes the package coming-soon message to DeepLinkHandler when
 * "fore_coffee_package" is on, or navigates up otherwise. onViewCreated checks each source's
 * current value and subscribes for it if it is not ready; both paths set a boolean and call
 * showMessageOrExit, which does nothing until both are true. isDataReady and openPurchasable let
 * outside code set the feature-flag half and rerun the same check. Subscriptions sit in one
 * CompositeDisposable, cleared with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens.deeplink_loaders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.utils.navigateUp
import navigation.DeepLinkHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LoadPurchasableFragment : ScreenTrackingFragment(false) {

    /**
     * Only onViewCreated sets this, so an outside call to openPurchasable still waits for a
     * resolved login status.
     */
    private var loginChecked = false
    private var dataReady = false
    private val disposables = CompositeDisposable()

    /** The feature-flag half of the wait, as the flag-update callback sets it. */
    var isDataReady: Boolean
        get() = dataReady
        set(value) { dataReady = value }

    /** Goes on once both the login status and the feature flags are known. */
    fun openPurchasable() = showMessageOrExit()

    override fun getScreenNameRes(): Int = R.string.EVENT_SCREEN_PURCHASABLE

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_generic_loader_layout, viewGroup, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any later add disposes its item at once, so nothing can stay subscribed
        // past this point.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (UserRepository.loginStatus != UserRepository.LoginStatus.UNCHECKED) {
            loginChecked = true
            showMessageOrExit()
        } else {

            disposables.add(UserRepository.loginStatusSubject.filter { it != UserRepository.LoginStatus.UNCHECKED }
                .subscribe(
                    {
                        loginChecked = true
                        showMessageOrExit()
                    },
                        { it.printStackTrace() }))
        }

        if (FeatureFlags.initialized) {
            dataReady = true
            showMessageOrExit()
        } else {
            disposables.add(FeatureFlags.flagUpdates.subscribe(
                        {
                            dataReady = true
                            showMessageOrExit()
                        },
                        { it.printStackTrace() }
                    ))
        }
    }

    // Acts only once both the login status and the feature flags are known
    private fun showMessageOrExit() {
        if (dataReady && loginChecked) {
            // Because neither boolean is ever reset, every call made after both are true, from
            // either subscription or from openPurchasable, reaches this check again.
            if (coffee.fore2.fore.data.repository.FeatureFlags.isFlagEnabled("fore_coffee_package")) {
                val error = context?.getString(R.string.coming_soon_page_package_msg) ?: ""
                this.activity?.run {
                    DeepLinkHandler(this).open(error)
                } ?: navigateUp(this)
            } else {
                navigateUp(this)
            }
        }
    }
}

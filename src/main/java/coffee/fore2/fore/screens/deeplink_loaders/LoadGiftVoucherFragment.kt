/*
 * Holds the gift voucher deep link on a loader screen until two things are known: the user's login
 * status from UserRepository and the feature flags. Each one is read from its current value or, if
 * not ready yet, from an Rx subscription. Both paths set a boolean and call showMessageOrExit,
 * which acts only when both booleans are true. With the "gift_voucher" flag on, the voucher
 * coming-soon message goes to DeepLinkHandler; otherwise the fragment navigates up.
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

class LoadGiftVoucherFragment : ScreenTrackingFragment(false) {

    /**
     * Set to true once a resolved login status is seen, by either path; nothing in this class
     * resets it, so it survives a recreated view.
     */
    private var loginChecked = false
    private var dataReady = false
    private val disposables = CompositeDisposable()

    override fun getScreenNameRes(): Int = R.string.EVENT_SCREEN_GIFT_VOUCHER

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_generic_loader_layout, viewGroup, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing rather than disposing leaves the container usable, so a recreated view can add
        // fresh subscriptions in onViewCreated.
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

            if (coffee.fore2.fore.data.repository.FeatureFlags.isFlagEnabled("gift_voucher")) {
                val error = context?.getString(R.string.coming_soon_page_voucher_msg) ?: ""
                // Inside run, this is the activity handed to DeepLinkHandler; the navigateUp after
                // the elvis gets the fragment and runs when activity is null.
                this.activity?.run {
                    DeepLinkHandler(this).open(error)
                } ?: navigateUp(this)
            } else {
                navigateUp(this)
            }
        }
    }
}

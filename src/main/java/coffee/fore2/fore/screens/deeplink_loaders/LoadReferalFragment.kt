/*
 * Handles the referral deep link by waiting only for a resolved login status. It then passes the
 * referral coming-soon message to DeepLinkHandler, or navigates up when the fragment has no
 * activity. There are no feature flags here, so the first resolved status, whether current or from
 * the subscription, decides when the fragment acts.
 */
package coffee.fore2.fore.screens.deeplink_loaders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.utils.navigateUp
import navigation.DeepLinkHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable

class LoadReferalFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = R.string.EVENT_SCREEN_REFERRAL

    private val disposables = CompositeDisposable()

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
        // Clearing keeps the container reusable, so the subscription added by a recreated view in
        // onViewCreated is not dropped at once.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Acts at once when the status is already resolved; an UNCHECKED status is waited for, and
        // a resolved status then does the same.
        if (UserRepository.loginStatus != UserRepository.LoginStatus.UNCHECKED) {
            val error = context?.getString(R.string.coming_soon_page_referal_msg) ?: ""

            // Inside run, this is the activity given to DeepLinkHandler; the navigateUp after the
            // elvis receives the fragment and runs when activity is null.
            this.activity?.run {
                DeepLinkHandler(this).open(error)
            } ?: navigateUp(this)
        } else {
            // The filter drops UNCHECKED values, so the success callback only sees a resolved
            // status and ignores which one it is.
            disposables.add(UserRepository.loginStatusSubject.filter { it != UserRepository.LoginStatus.UNCHECKED }
                .subscribe({
                    val error = context?.getString(R.string.coming_soon_page_referal_msg) ?: ""
                    this.activity?.run {
                        DeepLinkHandler(this).open(error)
                    } ?: navigateUp(this)
                }, { it.printStackTrace() }))
        }
    }
}

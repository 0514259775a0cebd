/*
 * Handles the referral history deep link: once the login status is anything but UNCHECKED,
 * showMessage passes the referral history coming-soon message to DeepLinkHandler. The status is
 * read directly when already resolved; otherwise it is awaited through a filtered subscription.
 * That subscription is kept in a CompositeDisposable that is cleared with the view and disposed
 * with the fragment.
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

class LoadReferalHistoryFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = R.string.EVENT_SCREEN_REFERRAL_HISTORY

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
        disposables.clear()
    }

    private fun showMessage() {
        // When context is null, the elvis supplies an empty message instead of throwing.
        val error = context?.getString(R.string.coming_soon_page_referal_hist_msg) ?: ""

        // Inside run, this is the activity; navigateUp after the elvis gets the fragment and runs
        // when there is no activity.
        this.activity?.run {
            DeepLinkHandler(this).open(error)
        } ?: navigateUp(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (UserRepository.loginStatus != UserRepository.LoginStatus.UNCHECKED) {
            showMessage()
        } else {

            // Both paths call showMessage, and the value of the resolved status itself is never
            // used.
            disposables.add(UserRepository.loginStatusSubject.filter { it != UserRepository.LoginStatus.UNCHECKED }
                .subscribe(
                    {
                        showMessage()
                    },
                        { it.printStackTrace() }))
        }

    }
}

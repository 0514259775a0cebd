/*
 * Turns the voucher deep link arguments into a voucher URL and hands it to DeepLinkHandler once
 * the login status is no longer UNCHECKED. getScreenParams reports the voucher code for screen
 * tracking. openVoucherUrl reads vc, vc_final, pd_id, cat_id and st_id from the arguments and
 * appends them as query parameters to the configured voucher URL. onViewCreated calls
 * openVoucherUrl at once when the status is already resolved, otherwise from a filtered
 * subscription held in a CompositeDisposable. That container is cleared with the view and disposed
 * with the fragment.
 */
package coffee.fore2.fore.screens.deeplink_loaders

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.utils.navigateUp
import java.util.HashMap
import navigation.DeepLinkHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable

class VoucherLoadFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = R.string.EVENT_SCREEN_VOUCHER

    // The final voucher code takes precedence over the plain one
    override fun getScreenParams(): HashMap<String, String> {
        // Example: arguments with vc "A" and vc_final "B" give {vc_code=B}, and only vc "A" gives
        // {vc_code=A}; neither key, or null arguments, give an empty map.
        val screenParameters = HashMap<String, String>()
        arguments?.let {
            if (it.containsKey("vc_final")) {
                screenParameters["vc_code"] =
                    it.getString("vc_final", "")
            } else if (it.containsKey("vc")) {
                screenParameters["vc_code"] =
                    it.getString("vc", "")
            }
        }
        return screenParameters
    }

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

    private fun openVoucherUrl() {
        val voucher = arguments
        val final_voucherCode: String?
        val voucherCode: String?
        val productId: Int
        val categoryID: Int
        val deviceStoreID: Int
        val storeID: Int
        if (voucher != null) {
            voucherCode = voucher.getString("vc")
            final_voucherCode = voucher.getString("vc_final")
            // Bundle.getInt returns 0 for a missing key, so absent ids become 0, the same as in
            // the null-arguments branch.
            productId = voucher.getInt("pd_id")
            categoryID = voucher.getInt("cat_id")
            // d_st_id is 0 in both branches, so it is always sent as 0.
            deviceStoreID = 0
            storeID = voucher.getInt("st_id")
        } else {
            voucherCode = null
            final_voucherCode = null
            productId = 0
            categoryID = 0
            deviceStoreID = 0
            storeID = 0
        }

        val voucher_url = context?.getString(R.string.config_voucher_url) ?: ""

        val uri = Uri.parse(voucher_url)
            .buildUpon()
            .apply {
                // The two codes are added only when present, while the four ids are always
                // appended. For vc "X", pd_id 5 and st_id 3, the query becomes
                // vc=X&pd_id=5&cat_id=0&d_st_id=0&st_id=3.
                voucherCode?.let {
                    appendQueryParameter("vc", it)
                }
                final_voucherCode?.let {
                    appendQueryParameter("vc_final", it)
                }
                appendQueryParameter("pd_id", productId.toString())
                appendQueryParameter("cat_id", categoryID.toString())
                appendQueryParameter(
                    "d_st_id",
                    deviceStoreID.toString()
                )
                appendQueryParameter("st_id", storeID.toString())
            }

        // Inside run, this is the activity that opens the built URL; the navigateUp after the
        // elvis receives the fragment and runs when activity is null.
        this.activity?.run {
            DeepLinkHandler(this).open(uri.build().toString())
        } ?: navigateUp(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (UserRepository.loginStatus != UserRepository.LoginStatus.UNCHECKED) {
            openVoucherUrl()

        } else {

            // Only resolved statuses pass the filter, and openVoucherUrl runs on each one that
            // arrives while the subscription is live.
            disposables.add(UserRepository.loginStatusSubject.filter { it != UserRepository.LoginStatus.UNCHECKED }
                .subscribe(
                        { openVoucherUrl() },
                        { it.printStackTrace() }))
        }

    }

}

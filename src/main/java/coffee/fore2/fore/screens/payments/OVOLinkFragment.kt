/*
 * Lets the user link a wallet phone number on a screen whose arguments, read in onCreate, supply
 * the logo URL and the checkout routing values. onViewCreated binds the layout, loads the logo
 * through ImageLoader and fills the number field. The number comes straight from OvoHandler when
 * it already holds one; otherwise a fetch starts and an OvoLinkCallback built with this fragment
 * receives the result. The button and header clicks go to handlers that are also given this
 * fragment. The view fields are public and lateinit, so they hold values only after onViewCreated
 * has run.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R as uiR
import coffee.fore2.fore.databinding.PagerOvoLinkBinding
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.viewmodel.PaymentListViewModel
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import coffee.fore2.fore.data.repository.payments.OvoHandler

class OVOLinkFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = uiR.string.screen_ovolink

    lateinit var headerBar: HeaderBar
    lateinit var ovoLogo: ImageView
    lateinit var ovoInputNumber: InputText

    lateinit var logoUrl: String
    var goToCheckout = false
    var checkoutFragmentId: Int = 0

    val paymentListViewModel: PaymentListViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing ovo_logo_url string becomes an empty URL instead of staying null.
            logoUrl = it.getString("ovo_logo_url") ?: ""
            // Bundle.getBoolean and getInt fall back to false and 0, so without these keys the
            // screen does not route to checkout and the fragment id stays 0.
            goToCheckout = it.getBoolean("ovo_go_to_checkout")
            checkoutFragmentId = it.getInt("ovo_checkout_fragment_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(uiR.layout.pager_ovo_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PagerOvoLinkBinding.bind(view)
        // Stops the rest of the setup, listeners included, when the fragment has no context, since
        // the image request needs one.
        val themeContext = context ?: return
        headerBar = binding.headerBar
        ovoLogo = binding.ovoLogo
        ovoInputNumber = binding.ovoInputNumber

        binding.ovoButton.setOnClickListener(PaymentActionHandler(this, 5))
        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 17))

        val imageRequest = ImageRequestBuilder()
        imageRequest.context(themeContext)
        imageRequest.url(logoUrl)
        imageRequest.target = ovoLogo
        ImageLoader.load(imageRequest)

        // The !! is reached only after hasOvoNumber returned true, so a stored number fills the
        // field with no fetch.
        if (OvoHandler.hasOvoNumber()) {
            ovoInputNumber.setContent(OvoHandler.ovoNumber!!)
        } else {
            OvoHandler.fetchOvoNumber(OvoLinkCallback(this, 0))
        }
    }

}

/*
 * Shows a web page for following a courier in a WebView, loading the address passed in the
 * fragment arguments under "url". The header's left button just goes back; the right button first
 * runs the navigation action to the home screen and then pops the back stack.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import coffee.fore2.fore.databinding.FragmentLivetrackCourierBinding
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.configureWebViewWithDefaults

class LiveTrackCourierFragment : ScreenTrackingFragment(false) {
    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.title_livetrack_courier

    private lateinit var headerBar: HeaderBar
    lateinit var webView: WebView
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // A missing argument or a null value leaves url empty, and that empty string is what
            // loadUrl receives.
            url = it.getString("url").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_livetrack_courier, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = FragmentLivetrackCourierBinding.bind(view)
        headerBar = binder.headerBar
        webView = binder.webView
        headerBar.setLeftOnClickListener {
            findNavController().popBackStack()
        }

        headerBar.setRightOnClickListener {
            // The home navigation runs before the pop, so the pop acts on the back stack as that
            // action left it.
            finishDelivery()
            findNavController().popBackStack()
        }
        // Defaults are applied before loading so they are in effect for the first page.
        webView.configureWebViewWithDefaults()
        webView.loadUrl(url)

    }

    private fun finishDelivery() {
        findNavController().navigate(LiveTrackCourierFragmentDirections.actionLivetrackCourierToHome())
    }

}

/*
 * Shows one web page in a WebView under a header bar, with a footer that reports loading or
 * failure and offers a reload. onCreate reads the title, url and flags from the arguments.
 * onViewCreated then binds the views, wires the header and reload clicks to
 * GenericWebViewCallbacks, creates a WebPageClient and subscribes to its page-load and page-error
 * streams before loading the url. Page events come back through onPageStateChanged, which updates
 * the title and calls updateLoadingState.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.uiparts.IndexedClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.utils.WebPageClient
import coffee.fore2.fore.utils.configureWebViewWithDefaults
import databinding.GenericWebViewBinding
import disposables.DisposableGroup
import coffee.fore2.fore.screens.GenericWebViewCallbacks

class GenericWebViewFragment: BaseFragment(false) {
    /**
     * These defaults apply only when the arguments lack the matching key, because onCreate keeps
     * the current value as its fallback.
     */
    var useWebTitle = false
    var useJavascript = false
    var headerTitle = ""
    var url = ""
    /**
     * All the lateinit views are assigned from the binding in onViewCreated, so using them before
     * that throws.
     */
    lateinit var headerBar: HeaderBarSeamless
    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
    lateinit var loadingLayout: LinearLayout
    lateinit var warningIcon: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var reloadButton: CardView

    /**
     * Holds the subscriptions to the client's streams, so they are released together with the view
     * and the fragment.
     */
    val disposables = DisposableGroup(0)

    lateinit var client: WebPageClient

    override fun getScreenNameRes() = R.string.screen_name_generic_webview

    /**
     * The loaded url is the only screen parameter reported.
     */
    override fun getScreenParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("url", url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.generic_web_view, container, false)
    }

    override fun onDestroy() {
        // Disposing happens only when the fragment itself is destroyed, after the view-level clear
        // has already run.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Each onViewCreated subscribes again, so the subscriptions made for the old view are
        // dropped here.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves its field unchanged, so a bundle with no "url" loads the empty
        // string.
        arguments?.apply {
            headerTitle = getString("headerTitle") ?: headerTitle
            useWebTitle = getBoolean("useWebTitle", useWebTitle)
            url = getString("url") ?: url
            useJavascript = getBoolean("useJavascript", useJavascript)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = GenericWebViewBinding.bind(view)
        headerBar = binding.headerBar
        webView = binding.webView
        progressBar = binding.progressBar
        loadingLayout = binding.loadingLayout
        warningIcon = binding.warningIcon
        titleText = binding.titleText
        subtitleText = binding.subtitleText
        reloadButton = binding.reloadButton

        headerBar.apply {
            setTitle(headerTitle)
            // The reload button below uses index 1, the same as the right header button, so both
            // run the same action.
            setLeftOnClickListener(GenericWebViewCallbacks(this@GenericWebViewFragment, 0))
            setRightOnClickListener(GenericWebViewCallbacks(this@GenericWebViewFragment, 1))
        }

        reloadButton.setOnClickListener(IndexedClickListener(14) { GenericWebViewCallbacks(this@GenericWebViewFragment, 1).invoke() })

        // The client is created only while a context is attached.
        context?.apply {
            // initiate client
            client = WebPageClient(this)
        }

        // set footer base on webpage loading status
        val pageLoadObserver = client.pageLoadSubject.subscribe(
            app.callbacks.MultiRoleCallback(this, 11), ErrorLogConsumer.WEB_PAGE_FINISHED)
        // Each stream has its own error consumer, and both subscriptions go into the group so
        // onDestroyView can release them.
        disposables.addAll(
            pageLoadObserver,
            client.pageErrorSubject.subscribe(
                app.callbacks.TargetConsumer(this, 19), ErrorLogConsumer.WEB_PAGE_ERROR)
        )

        // konfigurasi link
        webView.apply {
            // The client is passed in so that it receives this WebView's page events, which feed
            // the two subjects subscribed above.
            configureWebViewWithDefaults(
                useJavascript,
                client
            )
        }

        // The loading footer is shown before the request starts, and loadOk is set before loadUrl
        // so the flag is in place when the client reports on this load.
        updateLoadingState(WebViewState.IS_LOADING)
        client.loadOk = true
        webView.loadUrl(url)
    }

    companion object {
        // Applies the page title (when enabled) and the new loading state
        @JvmStatic
        fun onPageStateChanged(fragment: GenericWebViewFragment, view: WebView?, state: WebViewState) {
            // The page title replaces the header only when useWebTitle is set and the title is
            // non-empty; otherwise the header keeps headerTitle.
            if (view != null && fragment.useWebTitle) {
                val title = view.title
                if (!title.isNullOrEmpty()) {
                    fragment.headerBar.setTitle(view.title ?: "")
                }
            }
            fragment.updateLoadingState(state)
        }
    }

    /**
     * There are three cases. NOT_LOADING hides the whole footer. IS_LOADING shows the spinner and
     * the loading texts. Any other state shows the warning icon, the header texts and the reload
     * button instead.
     */
    fun updateLoadingState(state: WebViewState) {
        if(state == WebViewState.NOT_LOADING) {
            loadingLayout.visibility = View.GONE
            return
        }
        loadingLayout.visibility = View.VISIBLE
        val isLoading = state == WebViewState.IS_LOADING
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        warningIcon.visibility = if (isLoading) View.GONE else View.VISIBLE
        titleText.text = resources.getString(if (isLoading) R.string.page_loading_title else R.string.page_loading_header)
        subtitleText.text = resources.getString(if (isLoading) R.string.page_loading_subtitle else R.string.page_loading_subheader)
        reloadButton.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}

package coffee.fore2.fore.utils

import app.appsflyer.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import coffee.fore2.fore.R
import toasts.ToastFactory
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Reports each page load to one of two subjects and logs it as an analytics event. The loadOk and
 * errorMessage values are cleared once a finished page has been reported, so an error only marks
 * the page it arrived during.
 */
class WebPageClient(val context: Context) : WebViewClient() {
    val pageLoadSubject = PublishSubject.create<WebView>()
    val pageErrorSubject = PublishSubject.create<WebView>()
    var errorMessage: String? = null
    var loadOk = true

    /** Set before a reload: the reloaded page is reported afresh, without the errors of earlier loads. */
    var isReloading = false
        set(value) {
            field = value
            if (value) {
                loadOk = true
                errorMessage = null
            }
        }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view != null) {
            if (url != null) {
                trackWebPageFinished(view.context, url)
            }
            if (loadOk) {
                // A page counts as loaded only if no error was received before it finished;
                // onReceivedError has to run before this to route it to the error subject.
                pageLoadSubject.onNext(view)
            } else {
                pageErrorSubject.onNext(view)
            }
        }
        loadOk = true
        errorMessage = null
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // Only a failed main-frame request marks the load as failed; a failed image or script
        // does not.
        if (request != null && !request.isForMainFrame) return
        loadOk = false
        errorMessage = error?.description?.toString()
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val ctx = context
        // A null request turns into the text "null", which fails the check below and falls through
        // to the default handling.
        val url = request?.url.toString()
        // WhatsApp links open in an outside app instead of the WebView. Returning true tells the
        // WebView the load was handled, even when starting the activity failed.
        if (url.contains("api.whatsapp.com", false)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // This throws when no app can handle the link or the context is not an activity
                // without FLAG_ACTIVITY_NEW_TASK; a warning toast is shown instead.
                ctx.startActivity(intent)
            } catch (e: Exception) {
                ToastFactory.createWarningToast(ctx).show(
                    ctx.getString(R.string.common_error),
                )
            }
        } else {
            return super.shouldOverrideUrlLoading(view, request)
        }
        return true
    }

    private fun trackWebPageFinished(
        context: Context,
        url: String,
    ) {
        AnalyticsTracker.logEvent(
            eventName = "WebView",
            parameters =
                mapOf(
                    context.getString(R.string.af_url) to url,
                    context.getString(R.string.af_load_success) to loadOk,
                    context.getString(R.string.af_error) to (errorMessage ?: ""),
                ),
        )
    }
}

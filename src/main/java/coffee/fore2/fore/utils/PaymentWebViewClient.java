/*
 * Tracks whether a payment page in a WebView loaded without main-frame errors, and reports the
 * outcome to analytics and through two RxJava subjects. Error callbacks log the failure, keep its
 * description and clear noErrors. onPageFinished then logs a WebView analytics event with the URL,
 * flag, description and user agent. It emits the WebView on successSubject or failureSubject
 * according to the flag, so an error only counts if it is reported before the page finishes.
 */
package coffee.fore2.fore.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Map;

import app.appsflyer.AnalyticsTracker;
import app.callbacks.DateUtils;
import coffee.fore2.fore.R;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import logging.AppLog;

public class PaymentWebViewClient extends WebViewClient {
    public String errorDescription;
    public final io.reactivex.rxjava3.subjects.PublishSubject successSubject = DateUtils.createSubject("create(...)");
    public final io.reactivex.rxjava3.subjects.PublishSubject failureSubject;
    /**
     * Set true in the constructor; only onReceivedError changes it, setting it to false.
     */
    public boolean noErrors;

    public PaymentWebViewClient() {
        this.failureSubject = DateUtils.createSubject("create(...)");
        this.noErrors = true;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ArrayList list = AppLog.entries;
        AppLog.log("Webview Error: url:" + failingUrl + " | [" + errorCode + "] " + description + " ");
        AppLog.logError(new Exception("WEBVIEW PAYMENT ERROR"));
        this.errorDescription = description;
        this.noErrors = false;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With a null view nothing is logged or emitted, so subscribers get no result for that
        // load.
        if (view != null) {
            // A null URL skips only the analytics event; the subject emission below still happens.
            if (url != null) {
                Context context = view.getContext();
                Pair pair = new Pair(context.getString(R.string.event_url), url);
                Pair pair2 = new Pair(view.getContext().getString(R.string.event_no_errors), Boolean.valueOf(this.noErrors));
                Context context2 = view.getContext();
                String description = this.errorDescription;
                // A missing description is sent as an empty string, so the event map never holds a
                // null there.
                Pair pair3 = new Pair(context2.getString(R.string.event_error_description), description == null ? "" : description);
                Context context3 = view.getContext();
                Pair pair4 = new Pair(context3.getString(R.string.event_user_agent), view.getSettings().getUserAgentString());
                Map params = MapsKt.mapOf(pair, pair2, pair3, pair4);
                AnalyticsTracker.logEvent("WebView", params);
            }
            if (this.noErrors) {
                this.successSubject.onNext(view);
                return;
            } else {
                this.failureSubject.onNext(view);
                return;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failed sub-resource loads, such as an image or script, return early so they do not mark
        // the whole page as failed. A null request is treated as the main frame.
        if (request != null && !request.isForMainFrame()) {
            return;
        }
        // A null error becomes code 0 with a null description. Both are then handed to the older
        // overload, which does the logging and clears the flag.
        int errorCode = error != null ? error.getErrorCode() : 0;
        CharSequence description = error != null ? error.getDescription() : null;
        Uri requestUrl;
        onReceivedError(view, errorCode, description != null ? description.toString() : null, (request == null || (requestUrl = request.getUrl()) == null) ? null : requestUrl.toString());
    }
}

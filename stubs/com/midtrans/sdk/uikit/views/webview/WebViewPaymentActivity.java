// Stand-in for the Midtrans payment SDK, which no registry serves: the web page a
// payment continues on (3-D Secure and the like). Like every SDK screen here it closes at once with
// the payment not made, and opens no page.
package com.midtrans.sdk.uikit.views.webview;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public class WebViewPaymentActivity extends BasePaymentActivity {
}

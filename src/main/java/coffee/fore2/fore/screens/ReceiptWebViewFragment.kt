/*
 * Shows an order's e-receipt in the web view screen from BaseWebViewFragment, taking its URLs and
 * id from the receipt_url, receipt_download_url and receipt_id arguments, with empty strings when
 * they are absent. A second web view loads the download URL, and saving and sharing both make a
 * PDF from it named F- followed by the receipt id.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import coffee.fore2.fore.R

class ReceiptWebViewFragment : BaseWebViewFragment() {
    
    var receiptUrl: String = ""
    var receiptDownloadUrl: String = ""
    var receiptId: String = ""
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            receiptUrl = it.getString("receipt_url", "")
            receiptDownloadUrl = it.getString("receipt_download_url", "")
            receiptId = it.getString("receipt_id", "")
        }
        updateTitle = false
    }
    
    override fun enableClientFlag() {
        super.enableClientFlag()
        downloadWebView.loadUrl(receiptDownloadUrl)
        webView.loadUrl(receiptUrl)
        headerBar.setTitle(resources.getString(R.string.ogf_title))
    }
    
    override fun downloadPage() {
        savePdfWithToast(downloadWebView, "F-$receiptId", R.string.receipt_downloaded)
    }
    
    override fun sharePage() {
        sharePdf(downloadWebView, "F-$receiptId")
    }
}

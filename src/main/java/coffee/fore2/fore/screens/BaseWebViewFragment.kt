/*
 * Hosts a web page in a fragment with a loading and error panel, a back-press path, and actions
 * that turn the rendered page into a one-page PDF that is saved to Downloads or shared.
 * onViewCreated binds the views and wires the header and button listeners, builds the
 * PaymentWebViewClient through the overridable createClient, then startObserving subscribes to the
 * client's success and failure subjects and configures both web views. Saving and sharing take one
 * path: captureWebView draws the whole page into a bitmap, createPdf puts that bitmap on a single
 * page, and savePdf writes it through the file system or MediaStore depending on the API level.
 * The client must exist before startObserving and enableClientFlag run, since both read it.
 */
package coffee.fore2.fore.screens

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintAttributes.MediaSize
import android.print.PrintAttributes.Resolution
import android.print.pdf.PrintedPdfDocument
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import coffee.fore2.fore.screens.payments.DokuWebviewFragment
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.OptionsDialogView
import coffee.fore2.fore.utils.PaymentWebViewClient
import coffee.fore2.fore.utils.configureWebView
import coffee.fore2.fore.utils.navigateUp

import com.google.android.material.card.MaterialCardView

import databinding.GenericWebViewBinding

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Open so subclasses can replace the client, the dialog and the download or share actions; several
 * branches below also test for the concrete subclass type directly.
 */
open class BaseWebViewFragment : ScreenTrackingFragment(false) {
    /**
     * Default target of downloadPage and sharePage; it gets the same client and settings as
     * downloadWebView in startObserving.
     */
    lateinit var webView: WebView
    /**
     * Cleared in onDestroyView so subscriptions end with the view, then disposed in onDestroy so
     * nothing further can be added to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    lateinit var downloadWebView: WebView

    lateinit var headerBar: HeaderBarSeamless
    lateinit var client: PaymentWebViewClient
    lateinit var progressBar: ProgressBar
    lateinit var reloadButton: CardView
    lateinit var loadingLayout: LinearLayout
    lateinit var warningIcon: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var downloadLayout: CardView
    lateinit var downloadButton: MaterialCardView
    lateinit var shareButton: MaterialCardView

    val title: String = ""
    /**
     * When true, onPageState replaces the header title with the loaded page's title, but only if
     * that title is non-empty.
     */
    var updateTitle: Boolean = true
    val url: String = ""

    /**
     * Reports the fragment's url under the "url" key for screen tracking.
     */
    final override fun getScreenParams(): HashMap<String, String>
        {
            val params: HashMap<String, String> = HashMap()
            params.put("url", url)
            return params
        }
    override fun getScreenNameRes(): Int
        = 2132017513

    /**
     * Built lazily by showDialog through createDialog and dismissed in both destroy callbacks, so
     * it does not outlive the fragment.
     */
    var dialog: OptionsDialogView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start and registered with the fragment as lifecycle owner, so every
        // back press while this fragment is alive goes through showDialog and the callback is
        // removed with the fragment.
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDialog()
                }
            }
        requireActivity().onBackPressedDispatcher
            .addCallback(this, callback)
        if (this is ReceiptWebViewFragment) {
            /**
             * Ensure that when the user prints or saves as PDF, the entire content of the WebView
             * is correctly prepared and printed
             */
            WebView.enableSlowWholeDocumentDraw()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(2131558635, container, false)
        return view
    }

    /**
     * dispose here, unlike clear in onDestroyView, also refuses any later additions, which suits
     * the end of the fragment's life.
     */
    final override fun onDestroy() {
        this.disposables.dispose()
        this.dialog?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        this.disposables.clear()
        this.dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding: GenericWebViewBinding = GenericWebViewBinding.bind(view)
        this.headerBar = binding.headerBar
        this.webView = binding.webBottom
        this.downloadWebView = binding.webView
        this.progressBar = binding.progressBar
        this.loadingLayout = binding.contentLayout
        this.warningIcon = binding.imageView
        this.titleText = binding.subtitleText
        this.subtitleText = binding.titleText
        this.reloadButton = binding.footerCard
        this.downloadLayout = binding.cardContainer
        this.downloadButton = binding.optionCard
        this.shareButton = binding.webTop
        this.headerBar.setTitle(this.title)
        this.headerBar.setLeftOnClickListener(WebViewActionRunnable(this, 0))
        this.headerBar.setRightOnClickListener(WebViewActionRunnable(this, 1))
        this.reloadButton.setOnClickListener(WebViewClickListener(this, 0))
        this.downloadButton.setOnClickListener(WebViewClickListener(this, 1))
        this.shareButton.setOnClickListener(WebViewClickListener(this, 2))
        // Must be assigned before startObserving and enableClientFlag, which read this lateinit
        // field and would throw if it were still unset.
        this.client = this.createClient(view)
        startObserving()
        enableClientFlag()
    }

    /**
     * The base version ignores the view and returns a plain client; subclasses override it when
     * the client needs something from the layout.
     */
    open fun createClient(view: View): PaymentWebViewClient {
        return PaymentWebViewClient()
    }

    /** Stops and empties the page before the screen is left, so nothing keeps loading behind it. */
    fun cleanUpWebView() {
        webView.stopLoading()
        webView.loadUrl("about:blank")
    }

    /**
     * With no context nothing is built, so dialog stays null and showDialog's dialog?.show() does
     * nothing. The first button dismisses and leaves the screen, the second only dismisses, and
     * setCancelable(false) leaves those buttons as the only way out.
     */
    open fun createDialog() {
        val context: Context? = getContext()
        if (context === null) {
        } else {
            val dialogView: OptionsDialogView = OptionsDialogView(context)
            var string: String = context.getString(2132019458)
            dialogView.setHeaderText(string)
            var str: String = context.getString(2132019459)
            dialogView.setTitle(str)
            str = context.getString(2132020183)
            dialogView.setSubtitle(str)
            str = context.getString(2132020182)
            dialogView.setFooterText(str)
            dialogView.setFirstClickListener(
                fun(it: Any?) {
                    dialogView.dismiss()
                    navigateUp(this)
                }
            )
            dialogView.setSecondClickListener(
                fun(it: Any?) {
                    dialogView.dismiss()
                }
            )
            dialogView.setCancelable(false)
            this.dialog = dialogView
        }
    }

    open fun downloadPage() {
        // An empty name makes the file "share.pdf", and message 0 makes savePdfWithToast fall back
        // to its default success string.
        savePdfWithToast(this.webView, "", 0)
    }

    /**
     * Without an attached activity nothing is captured or saved. Otherwise the page is rendered,
     * turned into a PDF and saved, and a success or warning toast reports the outcome.
     */
    fun savePdfWithToast(webView: WebView, pdfName: String, message: Int) {
        val viewActivity: FragmentActivity? = getActivity()
        if (viewActivity !== null) {
            val bitmap: Bitmap = captureWebView(webView)
            val document: PrintedPdfDocument = createPdf(bitmap, viewActivity)
            val result: Uri? = savePdf(document, viewActivity, pdfName)
            if (result !== null) {
                val toast = ForeToast.createSuccessToast(viewActivity)
                val downloadedString =
                    viewActivity.getString(if (message > 0) message else 2132018011)
                val closeString = this.getResources().getString(2132020643)
                toast.show(downloadedString, buttonText = closeString)
            } else {
                val toast = ForeToast.createWarningToast(viewActivity)
                val downloadFailed = viewActivity.getString(2132019993)
                val closeString = this.getResources().getString(2132020643)
                toast.show(downloadFailed, buttonText = closeString)
                // After a failed save, empty Downloads media entries visible to this app are
                // deleted, then the folder is rescanned.
                clearDownloadsAndScan(viewActivity)
            }
        }
    }

    fun savePdf(
        document: PrintedPdfDocument,
        activity: FragmentActivity,
        pdfName: String,
    ): Uri? {
        // The name always gets ".pdf" appended: "" becomes "share.pdf" and "receipt" becomes
        // "receipt.pdf".
        val fileName: String = (if (pdfName.length > 0) pdfName else "share") + ".pdf"
        // Below API 29 the PDF is written straight into the public Downloads folder, which needs
        // the storage permissions that checkStoragePermission requests.
        if (Build.VERSION.SDK_INT < 29) {
            val resolver = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val downloadsDir = File(resolver, fileName)
            // An existing file of that name is overwritten with the new document, so a later
            // capture under the same name replaces the older PDF.
            try {
                FileOutputStream(downloadsDir).use { stream ->
                    document.writeTo(stream)
                }
            } catch (e: IOException) {
                // The document is closed on each return path, so callers never close it
                // themselves.
                e.printStackTrace()
                document.close()
                return null
            }

            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws instead of returning a content URI.
            val generatedUri = FileProvider.getUriForFile(activity, "coffee.fore2.fore.provider", downloadsDir)
            document.close()
            return generatedUri
        } else {
            val contentResolver = activity.getContentResolver()
            val projection = arrayOf("_id")
            val selection = "_display_name = ?"
            val selectionArgs = arrayOf(fileName)
            // Looks up a Downloads row with the same display name; only the first match is reused.
            val query =
                contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)
            val existingUri: Uri? = query?.use { cursor ->
                if (cursor.moveToFirst()) {
                    /**
                     * getLong returns the ID of the document in the media store so we can also check the uri of this id
                     */
                    val id: Long = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                    Uri.withAppendedPath(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                } else {
                    null
                }
            }

            // As on older releases, a match is overwritten with the freshly rendered document.
            if (existingUri != null) {
                try {
                    // Mode "wt" truncates before writing, so a shorter new PDF leaves none of the
                    // old file's trailing bytes. If the stream is null nothing is written, yet
                    // existingUri is still returned.
                    contentResolver.openOutputStream(existingUri, "wt")?.use { output ->
                        document.writeTo(output)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    document.close()
                    return null
                }
                document.close()
                return existingUri
            } else {
                // No match, so a new row is inserted; relative_path places it in the Downloads
                // collection with a PDF MIME type.
                val contentValues = ContentValues()
                contentValues.put("_display_name", fileName)
                contentValues.put("mime_type", "application/pdf")
                contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS)
                val uri = activity.getContentResolver()
                    .insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                // A failed insert gives a null uri: nothing is written, the document is closed and
                // null is returned, which sends callers to their failure branch.
                if (uri != null) {
                    try {
                        activity.getContentResolver().openOutputStream(uri)?.use { output ->
                            document.writeTo(output)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        document.close()
                        // The freshly inserted row is removed again so a failed write leaves no
                        // entry behind.
                        activity.getContentResolver().delete(uri, null, null)
                        return null
                    }
                }

                document.close()
                return uri
            }
        }
    }

    /**
     * A spec of size 0 and mode 0 is UNSPECIFIED, so the view picks its own width. The height
     * comes from getContentHeight times getScale, turning content units into view pixels: a
     * content height of 1000 at scale 2.0 gives 2000, and the bitmap is then 6000 pixels tall at
     * triple size. Laying the view out to that full height lets draw cover the whole page, not
     * just the visible part, which is why onCreate enables whole-document drawing for receipts.
     */
    fun captureWebView(webView: WebView): Bitmap {
        val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(0, 0)
        val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, 0)
        webView.measure(widthSpec, heightSpec)
        val measuredWidth: Int = webView.getMeasuredWidth()
        val measuredHeight: Int = webView.getContentHeight()
        val contentHeight =
            (
                measuredHeight * webView.getScale()
                ).toInt()
        // Draw at triple size so the bitmap stays sharp in the PDF
        val scale = 3.0f
        val bitmap: Bitmap =
            Bitmap.createBitmap(
                (measuredWidth * scale).toInt(),
                (contentHeight * scale).toInt(),
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        webView.layout(0, 0, measuredWidth, contentHeight)
        webView.draw(canvas)
        canvas.scale(1 / scale, 1 / scale)
        return bitmap
    }

    /**
     * Page size follows the bitmap at 300 dpi: a 3240-pixel-wide bitmap gives 3240 * 1000 / 300 =
     * 10800 mils, or 10.8 inches, with integer division dropping any remainder. The returned
     * document holds one finished page and stays open; savePdf closes it.
     */
    fun createPdf(bitmap: Bitmap, activity: FragmentActivity): PrintedPdfDocument {
        // Media size is given in mils, taking the bitmap as 300 dpi
        val printWidth: Int = bitmap.getWidth() * 1000 / 300
        val printHeight: Int = bitmap.getHeight() * 1000 / 300
        val attributes =
            PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setResolution(
                    Resolution("pdf", "pdf", 300, 300)
                )
                .setMediaSize(
                    MediaSize(
                        "RECEIPT",
                        "RECEIPT",
                        printWidth,
                        printHeight,
                    )
                )
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()
        val document = PrintedPdfDocument(activity, attributes)
        val page = document.startPage(1)
        val canvas = page.getCanvas()
        val dstWidth: Int = canvas.getWidth()
        val dstHeight: Int = canvas.getHeight()
        // The smaller of the two ratios keeps the aspect ratio while fitting both sides, and the
        // offsets below split any leftover space evenly so the image sits centred.
        val scale = Math.min(
            dstWidth.toFloat() / bitmap.getWidth(),
            dstHeight.toFloat() / bitmap.getHeight()
        )
        val scaledBitmap: Bitmap =
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.getWidth() * scale).toInt(),
                (bitmap.getHeight() * scale).toInt(),
                true,
            )
        canvas.drawBitmap(
            scaledBitmap,
            (dstWidth - scaledBitmap.getWidth()).toFloat() / 2.0f,
            (dstHeight - scaledBitmap.getHeight()).toFloat() / 2.0f,
            null,
        )
        document.finishPage(page)
        return document
    }

    fun clearDownloadsAndScan(activity: FragmentActivity) {
        // The selection matches only empty rows under Downloads that this app may delete.
        activity.getContentResolver()
            .delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "_size = 0", null as Array<String>?)
        // The rescan path is always the public Downloads folder; its completion goes to
        // MediaScanCompletedListener.
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (downloadsDir != null) {
            MediaScannerConnection.scanFile(
                activity,
                arrayOf(downloadsDir.getAbsolutePath()),
                null,
                MediaScanCompletedListener(),
            )
        }
    }

    /**
     * From API 29 on it always returns true, since savePdf then goes through MediaStore. Below
     * that, each missing permission is requested on its own with request code 6 for write and 5
     * for read, and false tells the caller to wait for the permission result.
     */
    fun checkStoragePermission(): Boolean {
        val hasWrite = PermissionHelper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        val hasRead = PermissionHelper.hasPermission("android.permission.READ_EXTERNAL_STORAGE")
        if (Build.VERSION.SDK_INT < 29 && (!hasRead || !hasWrite)) {
            if (!hasWrite) {
                PermissionHelper.requestPermission(6, "android.permission.WRITE_EXTERNAL_STORAGE")
            }
            if (!hasRead) {
                PermissionHelper.requestPermission(5, "android.permission.READ_EXTERNAL_STORAGE")
            }
            return false
        }
        return true
    }

    open fun sharePage() {
        sharePdf(this.webView, "")
    }

    /**
     * Saves exactly as savePdfWithToast does, then offers the resulting URI to other apps through
     * a send chooser. The chooser is started from IntentHelper.activity rather than from
     * viewContext. A failed save shows the same warning and runs the same Downloads cleanup.
     */
    fun sharePdf(webView: WebView, pdfName: String) {
        val viewContext: FragmentActivity? = getActivity()
        if (viewContext !== null) {
            val bitmap: Bitmap = captureWebView(webView)
            val document: PrintedPdfDocument = createPdf(bitmap, viewContext)
            val result: Uri? = savePdf(document, viewContext, pdfName)
            if (result !== null) {
                val uri = result
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.STREAM", uri)
                intent.setType("application/pdf")
                val chooser: Intent = Intent.createChooser(intent, "Share Pdf")
                IntentHelper.activity.startActivity(chooser)
            } else {
                val toast = ForeToast.createWarningToast(viewContext)
                val downloadFailed = viewContext.getString(2132019993)
                val closeString = this.getResources().getString(2132020643)
                toast.show(downloadFailed, buttonText = closeString)
                clearDownloadsAndScan(viewContext)
            }
        }
    }

    open fun isDokuWebview(): Boolean {
        return this is DokuWebviewFragment
    }

    open fun isReceiptWebview(): Boolean {
        return this is ReceiptWebViewFragment
    }

    /**
     * A null view skips the title update but still updates the loading panel.
     */
    fun onPageState(view: WebView?, state: WebViewState) {
        if (view != null && this.updateTitle) {
            val pageTitle = view.getTitle()
            if (pageTitle != null && pageTitle.length != 0) {
                this.headerBar.setTitle(view.getTitle() ?: "")
            }
        }
        updateLoadingState(state)
    }

    /**
     * NOT_LOADING hides the panel and shows the download and share bar only on receipt screens.
     * IS_LOADING shows the spinner with the loading texts. Any other state shows the warning icon,
     * the error texts and the reload button, and the bar stays hidden in both of these cases.
     */
    fun updateLoadingState(state: WebViewState) {
        if (state == WebViewState.NOT_LOADING) {
            this.loadingLayout.setVisibility(View.GONE)
            downloadLayout.setVisibility(if (this is ReceiptWebViewFragment) View.VISIBLE else View.GONE)
        } else {
            val isLoading: Boolean = state == WebViewState.IS_LOADING
            this.loadingLayout.setVisibility(View.VISIBLE)
            this.progressBar.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
            this.warningIcon.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
            this.titleText.setText(
                if (isLoading) this.getResources().getString(2132018705) else this.getResources().getString(
                    2132018143
                )
            )
            this.subtitleText.setText(
                if (isLoading) this.getResources().getString(2132018704) else this.getResources().getString(
                    2132018142
                )
            )
            this.reloadButton.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
            this.downloadLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Subclasses can override this to leave the client's noErrors flag in another state.
     */
    open fun enableClientFlag() {
        this.client.noErrors = true
    }

    open fun onLoadFinished() {
        // empty default implementation
    }

    /** The system back (BackPressCallback kind 6): asks before leaving, as the back callback does. */
    fun handleBackPress() = showDialog()

    /**
     * Only the Doku payment screen asks for confirmation before leaving; every other screen leaves
     * at once. Load failures from startObserving also land here, so for non-Doku screens a failure
     * closes the screen.
     */
    open fun showDialog() {
        if (this.isDokuWebview()) {
            if (this.dialog === null) {
                this.createDialog()
            }
            this.dialog?.show()
        } else {
            navigateUp(this)
        }
    }

    /**
     * A success triggers onLoadFinished only while the view still exists, since the subject can
     * emit after the view is gone. Failures from the subjects themselves fall into the empty
     * handlers and are dropped.
     */
    open fun startObserving() {
        this.disposables.addAll(
            *arrayOf<Disposable>(
                this.client.successSubject
                    .subscribe(
                        fun(it: Any) {
                            if (this.getView() !== null) {
                                onLoadFinished()
                            }
                        },
                        { },
                    ),
                this.client.failureSubject
                    .subscribe(
                        fun(error: Any) {
                            showDialog()
                        },
                        { },
                    ),
            )
        )
        // Passed as false only for the Doku payment screen; every other screen passes true.
        val isWebView = this !is DokuWebviewFragment
        configureWebView(
            this.webView,
            this.isReceiptWebview(),
            this.client,
            isWebView,
        )
        configureWebView(
            this.downloadWebView,
            this.isReceiptWebview(),
            this.client,
            isWebView,
        )
        // The loading panel stays up until the client reports a new state through onPageState.
        updateLoadingState(WebViewState.IS_LOADING)
    }
}

/*
 * Shows one received gift voucher and lets the user apply its code or share it as a story image.
 * onViewCreated binds the views and subscribes to the activity-scoped GiftVoucherViewModel. Only
 * after that does it hand the model the gift from the arguments, and detail updates go to a
 * GiftVoucherDetailCallback. The share path draws the hidden story frame into a bitmap, saves it
 * as a PNG under Pictures, and passes its URI to Instagram's add-to-story intent.
 * GiftVoucherApplyResult handles the outcome of applying the voucher code.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.utils.ParcelableExtras
import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.screens.FunctionObserver
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.GiftVoucherInstaStoryFrame
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.databinding.FragmentGiftVoucherDetailBinding
import app.dravotia.GiftVoucherViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GiftVoucherDetailFragment : ScreenTrackingFragment(false) {

    lateinit var headerBar: HeaderBar
    lateinit var giftTitleText: TextView
    lateinit var giftMessageText: TextView
    lateinit var giftSenderText: TextView
    lateinit var giftImage: ImageView
    lateinit var giftDateText: TextView
    lateinit var shareButton: ButtonText
    lateinit var actionButton: ButtonText
    lateinit var giftVoucherFrame: GiftVoucherInstaStoryFrame

    /**
     * Scoped to the activity, so other fragments of the same activity share this model and its
     * claim and detail data.
     */
    private val viewModel by activityViewModels<GiftVoucherViewModel>()

    /** The names the detail callbacks use for the same views and view model. */
    val senderText: TextView get() = giftSenderText
    val giftMessage: TextView get() = giftMessageText
    val voucherName: TextView get() = giftTitleText
    val expirationDate: TextView get() = giftDateText
    /**
     * lazyOf wraps the value read at that moment, so every read resolves the activity-scoped model
     * at once and must come after the fragment is attached.
     */
    val viewModelDelegate: Lazy<GiftVoucherViewModel> get() = lazyOf(viewModel)

    /** The action button uses the gift's voucher code. */
    fun onActionClicked() {
        GiftVoucherDetailCallback(this, 1).invoke(actionButton)
    }

    override fun getScreenNameRes(): Int {
        return R.string.screen_giftVoucherDetail
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the result
     * API requires. Only when every requested permission is granted does it retry the share; any
     * denial ends without a message.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.values.all { it }) {
            shareToInstagramStory()
        }
    }

    fun shareToInstagramStory() {
        // The stamp runs from year to minute, so two shares within the same minute produce the
        // same file name.
        val sdf by lazy { SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()) }
        val currentDateandTime = sdf.format(Date())

        val F_NAME = "ForeGift-$currentDateandTime.png"
        val context = requireContext()
        val applicationInfo = context.applicationInfo
        // A labelRes of 0 means the label is stored as literal text rather than a string resource,
        // so nonLocalizedLabel is read instead; the result names the subfolder under Pictures.
        val appName = if (applicationInfo.labelRes == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            context.getString(applicationInfo.labelRes)
        }
        val FOLDER_PATH = File.separator + appName
        var imageFileUri: Uri? = null
        val captureTarget = giftVoucherFrame.contentView
        // A transparent background leaves the frame's uncovered pixels transparent in the PNG. The
        // frame must already be laid out, because createBitmap throws on a zero width or height.
        captureTarget.setBackgroundColor(Color.TRANSPARENT)
        val captureView = Bitmap.createBitmap(
            captureTarget.width,
            captureTarget.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(captureView)
        captureTarget.draw(canvas)
        val saveContext = requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //GREATER OR EQUAL TO BUILD 29 VERSION CODE
            val resolver: ContentResolver = saveContext.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, F_NAME)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + FOLDER_PATH)
            // While IS_PENDING is 1 the new entry stays hidden from other apps; it is reset to 0
            // below once the PNG has been written.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
            // insert can return null, in which case nothing is written and the share step below is
            // skipped.
            imageFileUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            val fos = if (imageFileUri != null) resolver.openOutputStream(imageFileUri) else null
            fos?.use { output ->
                captureView.compress(Bitmap.CompressFormat.PNG, 100, output)
            }
            fos?.flush()
            fos?.close()
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            if (imageFileUri != null) {
                resolver.update(imageFileUri, contentValues, null, null)
            }
        } else {
            // Before Android 10, writing to the public Pictures folder needs both storage
            // permissions. Without them the request is launched and imageFileUri stays null, so
            // this call shares nothing and permissionLauncher's callback runs the method again.
            if (ContextCompat.checkSelfPermission(saveContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(saveContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                val imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + FOLDER_PATH + File.separator + F_NAME
                val imageFile = File(imagePath)
                imageFile.parentFile?.let {
                    if (!it.exists()) {
                        imageFile.parentFile?.mkdir()
                    }
                }
                imageFile.createNewFile()
                val outputStream = imageFile.outputStream()
                // On these older versions this file URI is the one handed to the story intent.
                imageFileUri = Uri.fromFile(imageFile)
                outputStream.use {
                    captureView.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                outputStream.flush()
                outputStream.close()
            } else {
                permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        }

        if (imageFileUri != null) {
            val activity = requireActivity()
            val sourceApplication = activity.packageName
            val intent = Intent("com.instagram.share.ADD_TO_STORY")
            intent.putExtra("source_application", sourceApplication)
            intent.type = "image/*"
            intent.putExtra("interactive_asset_uri", imageFileUri)
            intent.putExtra("top_background_color", "#1D823C")
            intent.putExtra("bottom_background_color", "#1D823C")
            // Gives the story app read access to the image before the intent starts.
            activity.grantUriPermission("com.instagram.android", imageFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // If no installed app handles the story action, nothing opens and the saved image
            // stays in Pictures.
            if (activity.packageManager.resolveActivity(intent, 0) != null) {
                activity.startActivityForResult(intent, 0)
            }
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
            ): View {
        return inflater.inflate(R.layout.fragment_gift_voucher_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentGiftVoucherDetailBinding.bind(view)
        headerBar = binding.headerBar
        giftTitleText = binding.giftTitleText
        giftMessageText = binding.giftMessageText
        giftSenderText = binding.giftSenderText
        giftImage = binding.giftImage
        giftDateText = binding.giftDateText
        shareButton = binding.shareButton
        actionButton = binding.actionButton
        giftVoucherFrame = binding.giftVoucherFrame

        // INVISIBLE rather than GONE keeps the frame measured and laid out, so the share capture
        // has a nonzero size to draw.
        giftVoucherFrame.visibility = View.INVISIBLE
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // Each of the three navigation events just finishes the host activity; a claim API error
        // shows a toast instead.
        viewModel.claimGiftData.observe(viewLifecycleOwner, FunctionObserver {
            when (it) {
                is GiftVoucherDetailCallback.UIEvent.ShowClaimApiError -> {
                    showApiErrorToast(it.errorRes)
                }
                is GiftVoucherDetailCallback.UIEvent.NavigateToRequestSubmitScreen -> {
                    activity?.finish()
                }
                is GiftVoucherDetailCallback.UIEvent.NavigateToReceiveHistoryScreen -> {
                    activity?.finish()
                }
                is GiftVoucherDetailCallback.UIEvent.NavigateToRequestListScreen -> {
                    activity?.finish()
                }
            }
        })

        headerBar.setLeftOnClickListener {
            activity?.onBackPressed()
        }
        shareButton.setOnClickListener {
            shareToInstagramStory()
        }

        // Logs the button's current label for analytics when it has one, then runs the callback
        // with 0. onActionClicked passes 1 for the same button.
        actionButton.setOnClickListener {
            actionButton.text?.let { actionText ->
                it.analyticsButton(actionText)
            }
            GiftVoucherDetailCallback(this, 0)(it)
        }
        viewModel.giftDetailData.observe(viewLifecycleOwner, FunctionObserver(GiftVoucherDetailCallback(this, 2)))

        // If the arguments or their gift_data entry are missing, an empty ReceiveGiftModel is used
        // instead, so setGiftData always receives a model.
        val giftData = arguments?.let {
            ParcelableExtras.getParcelableCompat(it, "gift_data", ReceiveGiftModel::class.java)
        } ?: ReceiveGiftModel()
        viewModel.setGiftData(giftData)
    }
}

/**
 * The result of applying the gift's voucher code, (success, voucher, error): the voucher's detail
 * opens, or the error is shown.
 */
class GiftVoucherApplyResult(val fragment: GiftVoucherDetailFragment) : callbacks.AddressSelectionHandler {
    /**
     * The voucher screen opens only when the first argument equals true and the second is
     * non-null; the second is passed in the bundle under "voucher".
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (p1 == true && p2 != null) {
            fragment.navigateSafeWithDefaults(R.id.giftVoucherDetailFragment, R.id.to_voucherDetailFragment,
                androidx.core.os.bundleOf("voucher" to p2))
        } else {
            // A detached fragment has no context, so the failure is dropped without a toast. The
            // third argument is cast, so it must be an EndpointError or null; the generic message
            // serves as the fallback.
            val context = fragment.context ?: return Unit
            coffee.fore2.fore.uiparts.ForeToast.createWarningToast(context)
                .showErrorOrFallback(p3 as coffee.fore2.fore.network.EndpointError?, context.getString(R.string.error_msg_something_went_wrong))
        }
        return Unit
    }
}

/*
 * Shows an order code as a full-screen QR image with the screen brightness raised. onCreate takes
 * the text from the "code" argument, onViewCreated sizes and draws the bitmap from it, and a tap
 * anywhere on the screen pops back. originalBrightness links the lifecycle hooks:
 * onActivityCreated saves the window brightness and sets it to full, and onDestroy writes the
 * saved value back.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.utils.createQrCode
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import coffee.fore2.fore.databinding.OrderBarcodeScreenBinding
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

class OrderBarcodeFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = 2132019134

    private var barcodeContent = ""

    private lateinit var barcodeImage: ImageView

    /**
     * The 0.5 default is what onDestroy restores if onActivityCreated found no activity and saved
     * nothing.
     */
    private var originalBrightness: Float = 0.5f

    // Shows the code at full brightness; the previous value is restored in onDestroy
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            it.window.attributes = it.window.attributes.apply {
                // Read before it is overwritten; assigning the params back to window.attributes is
                // what applies the new brightness to the window.
                originalBrightness = this.screenBrightness
                this.screenBrightness = 1.0f
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hints = LinkedHashMap<EncodeHintType, Any>()
        // Encodes a sample QR code once; the result is not used
        MultiFormatWriter().encode("content", BarcodeFormat.QR_CODE, 1000, 1000, hints)
        arguments?.let {
            // Absent arguments or a missing key leave the empty string, which is still passed to
            // createQrCode.
            barcodeContent = it.getString("code") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(2131558935, container, false)

    override fun onDestroy() {
        activity?.let {
            it.window.attributes = it.window.attributes.apply {
                this.screenBrightness = originalBrightness
            }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = OrderBarcodeScreenBinding.bind(view)
        this@OrderBarcodeFragment.barcodeImage = binding.body
        binding.root.setOnClickListener {
            findNavController().popBackStack()
        }
        // Largest power of two not above the screen width, capped at 2048
        val size = activity?.let {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            // For example, a width of 1080 pixels gives a log2 of about 10.08, truncated to 10, so
            // 1024. A width of 5000 gives 12, so 4096, which is capped to 2048. With no activity
            // the size is 512.
            min(
                2.0.pow(
                    (ln(displayMetrics.widthPixels.toDouble()) / ln(2.0)).toInt().toDouble()
                ).toInt(), 2048
            )
        } ?: 512
        barcodeImage.setImageBitmap(size.createQrCode(size, barcodeContent))
    }

}

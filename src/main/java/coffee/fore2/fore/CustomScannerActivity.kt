package coffee.fore2.fore

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * The barcode scanner screen: ZXing embedded's capture screen (camera preview, decoding, the
 * result returned to the caller). Its close button finishes it (app.adapter.ClickDispatcher kind 11).
 */
class CustomScannerActivity : CaptureActivity()

package vouchers

import app.callbacks.DateUtils
import coffee.fore2.fore.data.model.giftvoucher.GiftStatus
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import org.json.JSONObject
import java.util.Calendar

private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

private fun JSONObject.optDate(key: String): Calendar =
    Calendar.getInstance().also { DateUtils.parseDateInto(it, optString(key), DATE_FORMAT) }

/**
 * A gift voucher sent to the user, as the gift page lists it under receive_voucher (claimed and
 * unclaimed): who sent it and when, the voucher it holds and its state. Missing keys give 0, ""
 * or now.
 */
fun JSONObject.parseVoucher(): ReceiveGiftModel = ReceiveGiftModel(
    optInt("gs_id"),
    optInt("gs_user_id"),
    optString("sender_name"),
    optString("sender_phone"),
    optInt("receiver_id"),
    optString("receiver_name"),
    optString("receiver_phone"),
    optString("prm_name"),
    optDouble("gs_nominal", 0.0),
    optString("message"),
    GiftStatus.valueList[optString("gs_status")] ?: GiftStatus.NONE,
    optInt("uor_id"),
    optString("gc_image"),
    optDate("created_date"),
    optDate("expired_date"),
    optString("vc_code"),
    optDate("used_date"),
    VoucherStatusLabel.fromLabel(optString("gs_status_label")),
)

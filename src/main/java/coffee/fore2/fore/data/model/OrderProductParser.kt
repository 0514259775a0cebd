/*
 * Turns one order-line JSON object into an OrderModel.Product, filling each missing scalar field
 * with a default. Add-on entries are converted to per-unit quantities. Bundle entries are parsed
 * by calling parseProduct recursively with the same store currency. An optional gift block becomes
 * a GiftDetail with a nested gift card. Two dates are parsed into Calendars, and then all values
 * go positionally to the Product constructor, whose order must stay aligned with
 * OrderProductCreator.
 */
package coffee.fore2.fore.data.model

import coffee.fore2.fore.data.model.OrderModel.Product
import coffee.fore2.fore.data.model.OrderModel.Product.GiftDetail
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.utils.parseDateInto
import coffee.fore2.fore.utils.optStringOrEmpty
import coffee.fore2.fore.utils.resetToMinDate
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

object OrderProductParser {
    /**
     * JSONException comes from the getJSONObject calls on the additional and pd_bundle arrays,
     * which throw when an element is not an object.
     */
    @Throws(JSONException::class)
    fun parseProduct(json: JSONObject, storeCurrency: StoreCurrencyModel): Product {
        val uorpdId = json.optInt("uorpd_id", 0)
        val pdId = json.optInt("pd_id", 0)
        val pdBundleId = json.optInt("pd_bundle_id", 0)
        val pdCode = json.optString("pd_code", "")
        val pdTypeId = json.optInt("pd_type_id", 0)
        val pdType = json.optString("pd_type", "")
        val categoryId = json.optInt("cat_id", 0)
        val categoryName = json.optString("cat_name", "")
        val productImg = json.optStringOrEmpty("pd_img")
        val uorpdName = json.optString("uorpd_name", "")
        // The default of 1 matters because the add-on quantities below are divided by this value.
        val uorpdQty: Int = json.optInt("uorpd_qty", 1)
        val uorpdNewFinalPrice: Double = json.optDouble("uorpd_new_final_price", 0.0)
        val uorpdBasicDiscount: Double = json.optDouble("uorpd_basic_discount", 0.0)
        val additionalProducts = mutableListOf<Product.Additional>()
        json.optJSONArray("additional")?.let { jsonArr ->
            for (i in 0 until jsonArr.length()) {
                val additionalJson = jsonArr.getJSONObject(i)
                with(additionalJson) {
                    val uorpaId = optInt("pa_id", 0)
                    val uorpaName = optString("uorpd_name", "")
                    val uorpaParentProductId = optInt("pd_main_id", 0)
                    val uorpaContentProductId = optInt("pd_id", 0)
                    val uorpaProductCode = optString("pd_code", "")
                    val uorpaCategoryId = optInt("cat_id", 0)
                    val uorpaPrice: Double = optDouble("uorpd_final_price", 0.0)
                    val uorpaDiscount: Double = optDouble("uorpd_basic_discount", 0.0)
                    val uorpaTotal: Double = optDouble("uorpd_total", 0.0)
                    var uorpaQty: Int = optInt("uorpd_qty", 1)
                    var uorpaFreeQty: Int = optInt("uorpd_free_qty", 0)

                    // Dividing by the line quantity turns the add-on counts into per-unit counts.
                    // For example, 6 on a line of 3 becomes 2. Integer division truncates, so 7
                    // over 2 becomes 3. A uorpd_qty of 0 in the JSON makes both divisions throw
                    // ArithmeticException.
                    uorpaQty /= uorpdQty
                    uorpaFreeQty /= uorpdQty

                    val uorpaObj = Product.Additional(
                        uorpaId,
                        uorpaName,
                        uorpaProductCode,
                        uorpaParentProductId,
                        uorpaContentProductId,
                        uorpaCategoryId,
                        uorpaPrice,
                        uorpaDiscount,
                        uorpaTotal,
                        uorpaQty,
                        uorpaFreeQty
                    )

                    additionalProducts.add(uorpaObj)
                }
            }
        }

        val productsLv = mutableListOf<Product>()
        json.optJSONArray("pd_bundle")?.let { jsonArr ->
            for (i in 0 until jsonArr.length()) {
                val jsonObj = jsonArr.getJSONObject(i)
                // Each bundle element is parsed as a full Product through recursion and inherits
                // storeCurrency. Its own add-on quantities are divided by its own uorpd_qty, not
                // by the parent's.
                productsLv.add(parseProduct(jsonObj, storeCurrency))
            }
        }

        val isGiftProduct: Boolean
        val giftDetailJson = json.optJSONObject("gift_detail")
        // A missing or non-object gift_detail gives a default GiftDetail and sets isGiftProduct to
        // false. A present but empty object also gives false, yet still builds a GiftDetail from
        // the empty-string and false defaults of the opt calls.
        val giftDetail = if (giftDetailJson == null) {
            isGiftProduct = false
            GiftDetail()
        } else with(giftDetailJson) {
            isGiftProduct = length() > 0

            val senderName = optString("sender_name")
            val isRegistered = optBoolean("is_registered")

            val recipientName = optString("recipient_name")
            val email = optString("recipient_email")
            val phone = optString("recipient_phone")
            val status = optString("gs_status_label").run {
                VoucherStatusLabel.fromLabel(this)
            }
            val recipientUserName = optString("recipient_user_name")

            // A missing gc_detail leaves the default GiftCardModel. The constructor takes the
            // message first, then the id, template name, template id, name and image.
            val giftDetailObj = this?.optJSONObject("gc_detail").let {
                var model = GiftCardModel()
                if (it != null) {
                    model = with(it) {
                        val giftId = optInt("gc_id")
                        val giftTemplateId = optInt("gt_id")
                        val giftMessage = optString("gg_message")
                        val giftTemplateName = optString("gt_name")
                        val giftName = optString("gc_name")
                        val giftImage = optString("gc_image")

                        GiftCardModel(
                            giftMessage,
                            giftId,
                            giftTemplateName,
                            giftTemplateId,
                            giftName,
                            giftImage
                        )

                    }
                }
                model
            }

            val message = optString("message")
            // The registered flag is true when is_registered is true. Otherwise it depends on
            // recipient_user_name: with is_registered false, a name of user01 gives true, while a
            // blank name gives false.
            GiftDetail(
                senderName,
                giftDetailObj,
                recipientName,
                phone,
                email,
                status,
                message,
                if (isRegistered) true else recipientUserName.isNotBlank(),
                recipientUserName
            )
        }

        // The expiry Calendar starts from the current time. The transaction Calendar is first
        // passed through resetToMinDate, so the two begin from different values before
        // parseDateInto runs. A missing key passes an empty string, since optString defaults to
        // one.
        val giftExpired = Calendar.getInstance()
        giftExpired.parseDateInto(
            json.optString("gs_expired_date"),
            "yyyy-MM-dd HH:mm:ss"
        )

        val transactionDate = Calendar.getInstance().apply { resetToMinDate() }
        transactionDate.parseDateInto(
            json.optString("uortr_date"),
            "yyyy-MM-dd HH:mm:ss"
        )

        // A missing pdpool_id gives 0 and a missing pdpool_name gives an empty string. Both are
        // passed to Product after storeCurrency.
        val fixPrice = json.optInt("pdpool_id", 0)
        val fixPriceName = json.optString("pdpool_name", "")
        val isFixBundle = json.optBoolean("is_fix_bundle", false)

        return Product(
            uorpdId,
            pdId,
            pdBundleId,
            pdCode,
            pdTypeId,
            pdType,
            categoryId,
            categoryName,
            productImg,
            uorpdName,
            uorpdQty,
            uorpdNewFinalPrice,
            uorpdBasicDiscount,
            additionalProducts,
            productsLv,
            isGiftProduct,
            giftDetail,
            giftExpired,
            transactionDate,
            storeCurrency,
            fixPrice,
            fixPriceName,
            isFixBundle
        )
    }
}

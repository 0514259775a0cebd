package coffee.fore2.fore.data.repository

import app.model.DeliveryDiscountModel
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.PaymentMethodModel

// Model members, repositories and callback calls under the names the repositories use them by.

val CountryModel.countryName: String get() = name

/** The add-on's place in its category (pa_sort). */
val coffee.fore2.fore.data.model.BYOSAdditionalModel.pdOrder: Int get() = additionalSortOrder

/** The order's share hash (uorsh_hash), which the share link carries. */
var coffee.fore2.fore.data.model.OrderModel.orderHash: String
    get() = _hashCode
    set(value) { _hashCode = value }

// The review models under the names the review request builder reads them by.
val app.model.ReviewOrderModel.id: Int get() = orderId
val app.model.ReviewOrderModel.orderRates: List<app.model.ReviewOrderRateModel> get() = orderRateList
val app.model.ReviewOrderModel.products: List<app.model.ReviewProductModel> get() = productList
val app.model.ReviewOrderModel.note: String get() = reviewNote
val app.model.ReviewOrderRateModel.tags: List<app.model.ReviewTagModel> get() = tagList
val app.model.ReviewTagModel.id: Int get() = tagId
val app.model.ReviewProductModel.id: Int get() = productId
val app.model.ReviewProductModel.rates: List<app.model.ReviewProductRateModel> get() = rateList
val app.model.ReviewProductModel.note: String get() = reviewNote
/** A product the user rated, whose review is sent. */
val app.model.ReviewProductModel.isSelected: Boolean get() = isRated
val app.model.ReviewProductRateModel.tags: List<app.model.ReviewTagModel> get() = tagList

/** The cart's entries by their selection key. */
val coffee.fore2.fore.data.model.CartModel.cartIds: MutableMap<String, coffee.fore2.fore.data.model.CartItemModel> get() = cartMap

/** The cart's order vouchers (the live list, not a copy). */
val coffee.fore2.fore.data.model.CartModel.voucherNames: MutableList<coffee.fore2.fore.data.model.VoucherModel> get() = voucherNameList

var coffee.fore2.fore.data.model.CartModel.isDonatePoint: Boolean
    get() = optDonatePoint
    set(value) { optDonatePoint = value }

/**
 * Set while the user has not confirmed the cart's prices: the server is then asked not to apply
 * vouchers by itself (auto_apply_vc 0).
 */
var coffee.fore2.fore.data.model.CartModel.priceNotConfirmed: Boolean
    get() = skipAutoApplyVoucher
    set(value) { skipAutoApplyVoucher = value }

/** The user's point balance (ulyl_balance), the first field of the loyalty info. */
val coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel.points: Int get() = id

/** The reward's category id (lylreward_cat_id), which LoyaltyProductParser puts in the sixth field. */
val coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel.categoryId: Int get() = discountPrice

val DeliveryDiscountModel.requiredQuantity: Double get() = minPurchase

val PaymentMethodModel.id: Int get() = paymentId

val PaymentMethodModel.isDefault: Boolean get() = defaultPayment

val PaymentMethodModel.isSelected: Boolean get() = defaultSelected

typealias LocationRepository = MapRepository

/** The catalogue repository (categories, products, favourites) under the name the screens use. */
typealias ProductRepository = FavoriteRepository

val app.model.ProductCategoryModel.id: Int get() = categoryId
val app.model.ProductCategoryModel.image: String get() = categoryImage

internal typealias StateChangeListenerAdapter = RepositoryResponseHandler

// A result callback (success flag, result, error...) called by the name its handler uses.
fun <A, B, R> ((A, B) -> R).onResult(p1: A, p2: B): R = invoke(p1, p2)

fun <A, B, C, R> ((A, B, C) -> R).onResult(p1: A, p2: B, p3: C): R = invoke(p1, p2, p3)

fun <A, B, C, D, R> ((A, B, C, D) -> R).onResult(p1: A, p2: B, p3: C, p4: D): R = invoke(p1, p2, p3, p4)

fun <A, B, C, R> ((A, B, C) -> R).onComplete(p1: A, p2: B, p3: C): R = invoke(p1, p2, p3)

fun <A, B, C, R> ((A, B, C) -> R).onResponse(p1: A, p2: B, p3: C): R = invoke(p1, p2, p3)

val app.model.BannerModel.id: Int get() = bannerId

val app.model.BannerModel.isPublished: Boolean get() = bannerStatus == "publish" || isActive

/** The country's code in lower-case keyed lists (user_point_list). */
val CountryModel.slug: String get() = codeIso2

/** A text sent as {en, id} (or one plain string for both languages) under [key]. */
fun coffee.fore2.fore.data.model.LocalizedText.CREATOR.fromJson(json: org.json.JSONObject, key: String): coffee.fore2.fore.data.model.LocalizedText {
    val text = coffee.fore2.fore.data.model.LocalizedText()
    val value = json.optJSONObject(key)
    if (value != null) {
        text.setEnglish(value.optString("en"))
        text.setIndonesian(value.optString("id"))
    } else {
        text.setEnglish(json.optString(key))
        text.setIndonesian(json.optString(key))
    }
    return text
}

fun coffee.fore2.fore.data.model.ProfileModel.Companion.empty() = coffee.fore2.fore.data.model.ProfileModel(0)

fun coffee.fore2.fore.data.model.ProfileModel.Companion.fromJson(json: org.json.JSONObject) =
    coffee.fore2.fore.data.model.ProfileModelParser.parseProfile(json)

fun coffee.fore2.fore.data.model.StoreModel.Companion.fromJson(json: org.json.JSONObject) = store.StoreParser.parseStore(json)

/** The home milestone block: {point, milestones [{type, prm_name, seen, passed, poin_earned, body_text}]}. */
fun coffee.fore2.fore.data.model.HomeUserLoyaltyModel.CREATOR.fromJson(json: org.json.JSONObject): coffee.fore2.fore.data.model.HomeUserLoyaltyModel {
    val milestones = json.optJSONArray("milestones") ?: org.json.JSONArray()
    val rewards = (0 until milestones.length()).mapNotNull { milestones.optJSONObject(it) }.map {
        coffee.fore2.fore.data.model.HomeRewardModel(
            coffee.fore2.fore.data.model.HomeRewardType.valueList[it.optString("type")] ?: coffee.fore2.fore.data.model.HomeRewardType.NONE,
            it.optString("prm_name"), it.optInt("seen"), it.optInt("passed"), it.optInt("poin_earned"), it.optString("body_text"),
        )
    }
    return coffee.fore2.fore.data.model.HomeUserLoyaltyModel(json.optInt("point"), rewards)
}

/** Any of the callbacks a response handler casts to the shape its kind needs. */
typealias ResponseCallback = Any

/** (success, banners, error) */
typealias BannerResultCallback = (Any?, Any?, Any?) -> Any?

fun <A, B, R> ((A, B) -> R).onComplete(p1: A, p2: B): R = invoke(p1, p2)

fun <A, B, R> ((A, B) -> R).onPaymentResult(p1: A, p2: B): R = invoke(p1, p2)

fun <A, B, R> ((A, B) -> R).onHistoryResult(p1: A, p2: B): R = invoke(p1, p2)

fun <A, B, C, D, R> ((A, B, C, D) -> R).onSurveyResult(p1: A, p2: B, p3: C, p4: D): R = invoke(p1, p2, p3, p4)

fun <A, B, C, D, R> ((A, B, C, D) -> R).onVoucherResult(p1: A, p2: B, p3: C, p4: D): R = invoke(p1, p2, p3, p4)

var coffee.fore2.fore.data.model.AddressModel.isSelected: Boolean
    get() = isDefault
    set(value) {
        isDefault = value
    }

/** (success, label, favourite products, error) */
typealias CompletionCallback = (Boolean, String, List<coffee.fore2.fore.data.model.ProductModel>, coffee.fore2.fore.network.EndpointError?) -> Unit
val app.model.DeliveryDiscountModel.minPurchases: Double get() = minPurchase
typealias LoyaltyState = LoyaltyRepository

/** A flag the server sends as a boolean or as 0/1. */
private fun org.json.JSONObject.optFlag(key: String, fallback: Boolean = false): Boolean =
    when (val value = opt(key)) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> value == "1" || value.equals("true", true)
        else -> fallback
    }

/**
 * A FAQ group as the help endpoints send it ({faq_type_id, faq_type_name, is_order, faq: [...]}),
 * its questions by id in the order sent.
 */
fun app.model.FaqGroupModel.Companion.fromJson(json: org.json.JSONObject): app.model.FaqGroupModel {
    val groupOrder = json.optFlag("is_order")
    val faqs = LinkedHashMap<Any?, Any?>()
    val items = json.optJSONArray("faq")
    if (items != null) {
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: continue
            val faq = coffee.fore2.fore.data.model.FaqModel(
                item.optInt("faq_id"),
                item.optInt("faq_type_id", json.optInt("faq_type_id")),
                item.optString("faq_type_name", json.optString("faq_type_name")),
                item.optInt("faq_order", i + 1),
                item.optString("faq_question"),
                item.optString("faq_answer"),
                item.optFlag("is_order", groupOrder),
                coffee.fore2.fore.data.model.VoteResult.NONE
            )
            faqs[faq.id] = faq
        }
    }
    return app.model.FaqGroupModel(json.optInt("faq_type_id"), json.optString("faq_type_name"), faqs)
}

/** The group (FAQ type) a question belongs to. */
val coffee.fore2.fore.data.model.FaqModel.groupId: Int get() = typeId

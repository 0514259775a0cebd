package coffee.fore2.fore.data.repository

import app.model.DeliveryDiscountModel
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.PaymentMethodModel

// Model members, repositories and callback calls under the names the repositories use them by.

val CountryModel.countryId: Int get() = id

val CountryModel.countryName: String get() = name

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
typealias PointsStore = VoucherRepository

/** Any of the callbacks a response handler casts to the shape its kind needs. */
typealias ResponseCallback = Any

/** (success, banners, error) */
typealias BannerResultCallback = (Any?, Any?, Any?) -> Any?

fun <A, B, R> ((A, B) -> R).onComplete(p1: A, p2: B): R = invoke(p1, p2)

fun <A, B, R> ((A, B) -> R).onPaymentResult(p1: A, p2: B): R = invoke(p1, p2)

fun <A, B, R> ((A, B) -> R).onHistoryResult(p1: A, p2: B): R = invoke(p1, p2)

fun <A, B, C, D, R> ((A, B, C, D) -> R).onSurveyResult(p1: A, p2: B, p3: C, p4: D): R = invoke(p1, p2, p3, p4)

fun <A, B, C, D, R> ((A, B, C, D) -> R).onVoucherResult(p1: A, p2: B, p3: C, p4: D): R = invoke(p1, p2, p3, p4)

typealias RepositoryConsumers = RepositoryLoginObserver

var coffee.fore2.fore.data.model.AddressModel.isSelected: Boolean
    get() = isDefault
    set(value) {
        isDefault = value
    }

/** (success, label, favourite products, error) */
typealias CompletionCallback = (Boolean, String, List<coffee.fore2.fore.data.model.ProductModel>, coffee.fore2.fore.network.EndpointError?) -> Unit
val app.model.DeliveryDiscountModel.minPurchases: Double get() = minPurchase
typealias LoyaltyState = LoyaltyRepository
typealias RepositoryCallbacks = RepositoryLoginObserver

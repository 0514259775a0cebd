package coffee.fore2.fore.viewmodel.loyalty

import coffee.fore2.fore.data.model.loyalty.LoyaltyInfoModel
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.data.repository.LoyaltyRepository
import coffee.fore2.fore.network.EndpointError
import loyalty.LoyaltyCategory
import loyalty.LoyaltyProductDetail

/*
 * The names under which the loyalty view model reads the loyalty models and repository, each
 * pointing at the model's own member.
 */

val LoyaltyProductDetail.imageUrl: String get() = image
val LoyaltyProductDetail.name: String get() = title
val LoyaltyProductDetail.point: Int get() = pointRequired
val LoyaltyProductDetail.terms: String get() = tnc
val LoyaltyProductDetail.expiryDate: java.util.Calendar get() = expiredDate

val LoyaltyProductModel.imageUrl: String get() = imagePath
val LoyaltyProductModel.name: String get() = title
val LoyaltyProductModel.point: Int get() = price
val LoyaltyProductModel.discount: Int get() = discountPrice

val LoyaltyInfoModel.points: Int get() = point
val LoyaltyInfoModel.nextProduct: LoyaltyProductModel get() = reward

val LoyaltyRepository.cachedLoyaltyInfo: LoyaltyInfoModel get() = loyaltyInfo

fun LoyaltyRepository.fetchUserLoyaltyInfo(callback: ((Boolean, LoyaltyInfoModel, EndpointError?) -> Unit)?) =
    fetchLoyaltyInfo(callback)

fun LoyaltyRepository.fetchEligibleList(onSuccess: (List<LoyaltyProductModel>) -> Unit, onError: (EndpointError) -> Unit) =
    fetchEligibleLoyalty(onSuccess, onError)

fun LoyaltyRepository.fetchProductList(callback: ((Boolean, List<LoyaltyCategory>, EndpointError?) -> Unit)?) =
    fetchLoyaltyProductList(callback)

fun LoyaltyRepository.getProductDetailById(productId: Int, callback: ((Boolean, LoyaltyProductDetail, EndpointError?) -> Unit)?) =
    getLoyaltyProductDetail(productId, callback)

/** The history type an entry belongs to (the filter chips' ids). */
val loyalty.LoyaltyHistoryItem.type: Int get() = typeId

/** The page (quantity) chosen on the reward detail, and the points it costs. */
val coffee.fore2.fore.compose.screens.LoyaltyDetailPointTotalState.page: Int get() = total
val coffee.fore2.fore.compose.screens.LoyaltyDetailPointTotalState.totalPoints: Int get() = point

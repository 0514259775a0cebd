package loyalty

import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import java.util.Calendar

/** A category of loyalty rewards and the rewards in it. */
data class LoyaltyCategory(
    val id: Int = 0,
    val name: String = "",
    val products: MutableList<LoyaltyProductModel> = mutableListOf(),
) {
    /** The category's products, as the category list binds them. */
    val items: List<LoyaltyProductModel> get() = products
}

/** One entry of the points history: points gained (positive) or spent, and what for. */
data class LoyaltyHistoryItem(
    val amount: Int,
    val title: String,
    val typeId: Int,
    val typeRemarks: String,
    val storeName: String,
    val totalQty: Int,
    val total: Double,
    val createdDate: Calendar,
) {
    // The names the points history list (MultiViewAdapter) reads.
    val point: Int get() = amount
    val timestamp: Calendar get() = createdDate
    /** A row of points spent: shown as the signed value, without the "+" of points gained. */
    val isPoint: Boolean get() = amount < 0
    val description: String get() = typeRemarks
    val itemCount: Int get() = totalQty
    val itemName: String get() = storeName
    val price: Double get() = total
}

/** A loyalty reward as its detail page shows it. */
data class LoyaltyProductDetail(
    val id: Int = 0,
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val pointRequired: Int = 0,
    val type: String = "",
    val isActive: Boolean = false,
    val howToRedeem: String = "",
    val tnc: String = "",
    val expiredDate: Calendar = Calendar.getInstance(),
    val promoName: String = "",
    val promoNameEn: String = "",
    val promoId: Int = 0,
    val discount: Int = 0,
) {
    /** An active reward read without its status. */
    constructor(
        id: Int, title: String, description: String, image: String, pointRequired: Int, type: String,
        howToRedeem: String, tnc: String, expiredDate: Calendar, promoName: String, promoNameEn: String,
        promoId: Int, discount: Int,
    ) : this(id, title, description, image, pointRequired, type, true, howToRedeem, tnc, expiredDate, promoName, promoNameEn, promoId, discount)

    /** The reward's name in Indonesian and in English (its promo names). */
    val nameIndo: String get() = promoName
    val nameEnglish: String get() = promoNameEn

    /** The points one reward costs, the discount on them, and the reward's last valid day. */
    val point: Int get() = pointRequired
    val end: Int get() = pointRequired
    val start: Int get() = discount
    val validUntil: Calendar get() = expiredDate
}

package coffee.fore2.fore.data.model

import android.os.Parcelable
import coffee.fore2.fore.compose.ProductBadgeType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductModel(
    val productId: Int = 0,
    val productBundleId: Int = 0,
    val productName: String = "",
    val productDesc: String = "",
    val productUrl: String = "",
    val productCode: String = "",
    val productPosition: String = "",
    val productOrderType: String = "",
    val productImagePath: String = "",
    val productStatus: String = "",
    val productOrder: Int = 0,
    val productTypeCode: String = "",
    val productTypeId: Int = 0,
    val productType: String = "",
    val isNew: Boolean = false,
    val productAdditionalCode: String = "",
    val productLabelId: Int = 0,
    val productLabelName: String = "",
    val productParentId: Int = 0,
    val isFavourite: Boolean = false,
    val isFavourited: Boolean = false,
    val isDefault: Boolean = false,
    val categoryId: Int = 0,
    val categoryName: String = "",
    val categoryOrder: Int = 0,
    val realPrice: Double = 0.0,
    val discount: Double = 0.0,
    val realPriceMin: Double = 0.0,
    val realPriceMax: Double = 0.0,
    val storeProductStatus: String = "",
    val additional: ArrayList<ProductAdditionalCategoryModel> = ArrayList(),
    val bundleProduct: List<ProductModel> = listOf(),
    val poolProduct: List<SelectableBundlePoolModel> = listOf(),
    val childProduct: List<ProductModel> = listOf(),
    val relatedBundle: List<ProductRelatedBundleModel> = listOf(),
    val relatedBundleLabel: String = "",
    val poolId: Int = 0,
    val poolDefaultPdId: Int = 0,
    val poolDefaultPrice: Double = 0.0,
    val hasAdditional: Boolean = true,
    val priceStrikethrough: Double = 0.0,
    val isFixedBundle: Boolean = false,
    val hasLargeCup: Boolean = false,
    val isLastPurchasedProduct: Boolean = false,
    val badgeText: String = "",
    val badgeType: ProductBadgeType = ProductBadgeType.NONE,

    val isSuggested: Boolean = false,

    val suggestionOrder: Int = 0,

    val suggestionTag: String = ""
) : Parcelable {
    /** The names the recommendation cards (MultiTypeListAdapter kind 0) read. */
    val name: String get() = productName
    val price: Double get() = realPrice
    val imageUrl: String get() = productImagePath

    // Computed once at construction from the constructor values; e.g. realPrice 30000.0 and
    // discount 5000.0 give 25000.0.
    val savings: Double = realPrice - discount

    // With the default empty storeProductStatus, none of these three flags is true.
    val isOutOfStock: Boolean = this.storeProductStatus == "out_of_stock"

    val isActive: Boolean = this.storeProductStatus == "active"

    val isInactive: Boolean = this.storeProductStatus == "inactive"

    // Favourited wins over last purchased when both flags are set.
    val recommendationSource: String = when {
        isFavourited -> "favorite"
        isLastPurchasedProduct -> "last_purchase"
        else -> "internal_recommendation"
    }

    val productKind: ProductTypeEnum = when {
        // Bundle checks come first, so a product with both pool items and children counts as
        // BUNDLE, not PARENT.
        bundleProduct.isNotEmpty() || poolProduct.isNotEmpty() || productTypeCode == "bundle" -> ProductTypeEnum.BUNDLE
        childProduct.isNotEmpty() -> ProductTypeEnum.PARENT
        else -> ProductTypeEnum.MAIN
    }

    val isBundle = productKind == ProductTypeEnum.BUNDLE

    /** The product id (the name the product detail screen and view models use). */
    val id: Int get() = productId

    /** How the product is shown (its type id; 50 is a check-in product, opened on the check-in info screen). */
    val displayType: Int get() = productTypeId

    /** The items of the bundle that can't be chosen now: out of stock or inactive in the store. */
    val excludedItems: List<ProductModel> get() = bundleProduct.filter { it.isOutOfStock || it.isInactive }

    /** What choosing this product adds to the price (its price after discount). */
    val additionalPrice: Double get() = discount
    /** Out of stock, or not sold at this store. */
    val isSoldOut: Boolean get() = isOutOfStock
    val isUnavailable: Boolean get() = isInactive
    /** Not inactive at this store, so the catalog card takes clicks. */
    val isAvailable: Boolean get() = !isUnavailable
    /** A fixed bundle, whose items cannot be changed. */
    val isFixed: Boolean get() = isFixedBundle

    /** The variants of a parent product. */
    val children: List<ProductModel> get() = childProduct

    // A bundle with any pool products is selectable; otherwise it is a plain bundle.
    val bundleKind: BundleTypeEnum = when {
        isBundle -> {
            when {
                poolProduct.isNotEmpty() -> BundleTypeEnum.SELECTABLE_BUNDLE
                else -> BundleTypeEnum.BUNDLE
            }
        }
        else -> BundleTypeEnum.NOT_BUNDLE
    }

    // The init block mutates the passed-in additional list in place, so the caller's ArrayList
    // sees the reorder too; only the first entry with categoryId 6 moves, and an empty list or no
    // match leaves it unchanged.
    init {
        // The additional category with id 6 is moved to the front of the list
        val additionalRecommendedValue =
            additional.firstOrNull { it.categoryId == 6 }
        if (additionalRecommendedValue != null) {
            additional.remove(additionalRecommendedValue)
            additional.add(0, additionalRecommendedValue)
        }
    }
}

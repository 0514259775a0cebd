/*
 * Holds one cart line (its product, prices, chosen add-on groups, bundle parts and quantity) and
 * its nested add-on models, all of which Android can pass between components as Parcelables.
 * calculateTotalPrice builds the line total from the unit price difference, the add-on group
 * prices and, for non-fixed bundles, the pool savings, then multiplies it by quantity; priceTotal
 * exposes that total to screens. copy() gives a duplicate whose add-on groups and counts are new
 * objects, so changing counts on it leaves the original unchanged. Each writeToParcel emits fields
 * in a fixed order that the matching CREATOR must read back in the same order.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class CartItemModel(
    val productName: String = "",
    val productId: Int = 0,
    val productCode: String = "",
    val productImagePath: String = "",
    val productRealPrice: Double = 0.0,
    val productDiscountPrice: Double = 0.0,
    val productTypeEnum: ProductTypeEnum = ProductTypeEnum.MAIN,
    val categoryId: Int = 0,
    val categoryOrder: Int = 0,
    val categoryName: String = "",
    val bundleProduct: List<ProductModel> = emptyList(),
    val cartIdentifier: String = "",
    val isByos: Boolean = false,
    val productBundleId: Int = 0,
    val selectedAdditionalList: List<SelectedAdditionalModel> = emptyList(),
    var quantity: Int = 0,
    val combinedBundleTitle: String = "",
    val presetId: Int = 0,
    val isCarousel: Int = 0,
    val poolProduct: List<SelectableBundlePoolModel> = emptyList(),
    val parentId: Int = 0,
    val isFixedBundle: Boolean = false,
    var cartOrder: Int = 0,
    val isSuggested: Boolean = false
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemModel> = CartItemModelCreator()
    }

    /**
     * Declared in the body, so it is computed once at construction and left out of equals,
     * hashCode, toString and the parcel. An unparceled or copied item recomputes it from the two
     * prices, e.g. 30000 - 5000 = 25000.
     */
    val priceDifference = productRealPrice - productDiscountPrice

    /** The chosen add-on groups, as the BYOS screens read them. */
    val selectedAdditionals: List<SelectedAdditionalModel> get() = selectedAdditionalList

    /** The line's total price (calculateTotalPrice) and its image, as the BYOS summary shows them. */
    val priceTotal: Double get() = calculateTotalPrice()
    val imagePath: String get() = productImagePath

    /** The add-ons of the first chosen group with their counts; none when nothing is chosen. */
    fun parseAdditionalItems(): List<AdditionalCountModel> =
        selectedAdditionalList.firstOrNull()?.additionalCountList.orEmpty()

    /** The line's key in the cart (product and chosen additionals), as analytics name it. */
    val itemId: String get() = cartIdentifier

    /** The cart line a cross-sell pick added, as the bundle selections record it (see cartIdentifier). */
    val selection: String get() = cartIdentifier

    /** The options chosen for the line, preselected when it is edited: its preset and its parent product. */
    val optionId: Int get() = presetId
    val subOptionId: Int get() = parentId

    /**
     * Rebuilds every selected add-on group with new AdditionalCountModel and
     * ProductAdditionalModel objects, because the count quantities are mutable. Other fields,
     * including quantity and cartOrder as they stand at call time, are carried over unchanged.
     */
    fun copy(): CartItemModel {
        val newSelectedAdditional = ArrayList<CartItemModel.SelectedAdditionalModel>()
        this.selectedAdditionalList.forEach { selectedItem ->
            val addiCountList = ArrayList<CartItemModel.AdditionalCountModel>()
            val addiList = ArrayList<ProductAdditionalModel>()
            selectedItem.additionalCountList.forEach { countItem ->
                addiCountList.add(
                    CartItemModel.AdditionalCountModel(
                        countItem.additionalId,
                        countItem.productName, countItem.productCode, countItem.productImagePath,
                        countItem.realPrice, countItem.basicDiscount, countItem.quantity,
                        countItem.freeQuantity, countItem.isByos, countItem.byosAdditionalSortOrder,
                        countItem.shouldPrint
                    )
                )
            }
            selectedItem.additionalList.forEach { additionalItem ->
                addiList.add(
                    ProductAdditionalModel(
                        additionalItem.productMainId, additionalItem.productId,
                        additionalItem.productCode, additionalItem.additionalName,
                        additionalItem.additionalId, additionalItem.additionalOrder,
                        additionalItem.additionalCategoryId, additionalItem.additionalCategoryOrder,
                        additionalItem.categoryLabel, additionalItem.categoryLabelImage,
                        additionalItem.isGroupCategory, additionalItem.storeProductStatus,
                        additionalItem.discount, additionalItem.undiscountedPrice,
                        additionalItem.isDefault, additionalItem.isRecommended,
                        additionalItem.categoryGroups
                    )
                )
            }
            newSelectedAdditional.add(
                CartItemModel.SelectedAdditionalModel(
                    selectedItem.productId, selectedItem.productCode, selectedItem.categoryName,
                    selectedItem.totalAddiPrice, selectedItem.combinedAddiNames,
                    selectedItem.combinedAddiId, selectedItem.combinedAddiCode,
                    addiCountList, addiList, selectedItem.index, selectedItem.isByos,
                    selectedItem.poolId
                )
            )
        }
        // bundleProduct and poolProduct are passed as the same list objects, so the copy shares
        // them with this item; only selectedAdditionalList is a new structure.
        return CartItemModel(
            productName, productId, productCode, productImagePath, productRealPrice,
            productDiscountPrice, productTypeEnum, categoryId, categoryOrder, categoryName,
            bundleProduct, cartIdentifier, isByos, productBundleId, newSelectedAdditional,
            quantity, combinedBundleTitle, presetId, isCarousel,
            poolProduct, parentId, isFixedBundle, cartOrder, isSuggested
        )
    }

    /**
     * Example: real price 30000 and discount 5000 give 25000. Two add-on groups at 3000 and 2000
     * raise that to 30000. With no bundle parts and quantity 2, the result is 60000. A quantity of
     * 0 gives 0.
     */
    fun calculateTotalPrice(): Double {
        // Unit price difference plus the prices of the counted additionals
        val priceWithAdditional = this.selectedAdditionalList.fold(this.priceDifference) { total, additional -> total + additional.totalAddiPrice }
        // Fixed bundles and items without bundle parts add nothing. Otherwise only parts with a
        // positive poolId count, each adding savings minus poolDefaultPrice per unit. For example,
        // savings of 8000 and a default of 5000 add 3000 before the quantity multiplier.
        val bundleTotalPrice =
            if (this.bundleProduct.isEmpty()) 0.0
            else if (this.isFixedBundle) 0.0
            else this.bundleProduct.filter { it.poolId > 0 }.sumOf { it.savings - it.poolDefaultPrice }
        return ((priceWithAdditional + bundleTotalPrice) * this.quantity)
    }

    /**
     * One chosen add-on group of the line: its priced total, the combined names, ids and codes of
     * its add-ons, and the counted and full add-on lists. combinedAddiCode, additionalCountList
     * and index have no defaults and must be given.
     */
    data class SelectedAdditionalModel(
        val productId: Int = 0,
        val productCode: String = "",
        val categoryName: String = "",
        val totalAddiPrice: Double = 0.0,
        val combinedAddiNames: String = "",
        val combinedAddiId: String = "",
        val combinedAddiCode: String,
        val additionalCountList: List<AdditionalCountModel>,
        val additionalList: List<ProductAdditionalModel> = emptyList(),
        val index: Int,
        val isByos: Boolean = true,
        val poolId: Int = 0
    ): Parcelable {
        /** How many add-ons this selection holds, over all its counted add-ons. */
        val additionalQty: Int get() = additionalCountList.sumOf { it.quantity }

        /** The group's add-ons with their counts, as the BYOS screens read them. */
        val additionals: List<AdditionalCountModel> get() = additionalCountList

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectedAdditionalModel> = SelectedAdditionalModelCreator()
        }

        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields go out in declaration order. Any change here must be matched in
         * SelectedAdditionalModelCreator. Otherwise every later field is read from the wrong
         * position, including the remaining fields of the enclosing CartItemModel, because this
         * group is written inline into its parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(productId)
            dest.writeString(productCode)
            dest.writeString(categoryName)
            dest.writeDouble(totalAddiPrice)
            dest.writeString(combinedAddiNames)
            dest.writeString(combinedAddiId)
            dest.writeString(combinedAddiCode)
            // Each list is written as its size followed by its elements, so the reader knows how
            // many entries to read before the next field.
            dest.writeInt(additionalCountList.size)
            additionalCountList.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(additionalList.size)
            additionalList.forEach { it.writeToParcel(dest, flags) }
            dest.writeInt(index)
            // Booleans travel as 1 or 0 ints.
            dest.writeInt(if (isByos) 1 else 0)
            dest.writeInt(poolId)
        }
    }

    /**
     * One counted add-on within a group. quantity and freeQuantity are var, which is why
     * CartItemModel.copy rebuilds these objects rather than sharing them.
     */
    data class AdditionalCountModel(
        val additionalId: Int,
        val productName: String = "",
        val productCode: String = "",
        val productImagePath: String = "",
        val realPrice: Double = 0.0,
        val basicDiscount: Double = 0.0,
        var quantity: Int,
        var freeQuantity: Int = 0,
        val isByos: Boolean = false,
        val byosAdditionalSortOrder: Int = 0,
        val shouldPrint: Boolean = true
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdditionalCountModel> = AdditionalCountModelCreator()
        }

        /**
         * Like the outer priceDifference, it is fixed at construction and left out of equals and
         * the parcel.
         */
        val priceDifference = realPrice - basicDiscount

        /** How many of the add-on are chosen, and how many of those are free. */
        val count: Int get() = quantity
        val originalCount: Int get() = freeQuantity

        /**
         * The quantity parameter shadows the property, so the labelled this@ reaches the add-on's
         * own counts; both counts are scaled by the given quantity. Example: 2 chosen, 1 free and
         * 3 passed in give pa_qty 6 and free_qty 3.
         */
        fun toJson(quantity: Int): JSONObject {
            return JSONObject().apply {
                put("pa_id", this@AdditionalCountModel.additionalId)
                put("free_qty", this@AdditionalCountModel.freeQuantity * quantity)
                put("pa_qty", this@AdditionalCountModel.quantity * quantity)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(additionalId)
            dest.writeString(productName)
            dest.writeString(productCode)
            dest.writeString(productImagePath)
            dest.writeDouble(realPrice)
            dest.writeDouble(basicDiscount)
            dest.writeInt(quantity)
            dest.writeInt(freeQuantity)
            dest.writeInt(if (isByos) 1 else 0)
            dest.writeInt(byosAdditionalSortOrder)
            dest.writeInt(if (shouldPrint) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match CartItemModelCreator field for field. Nested models and lists are
     * inlined as a size followed by their elements, and booleans are written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        dest.writeInt(productId)
        dest.writeString(productCode)
        dest.writeString(productImagePath)
        dest.writeDouble(productRealPrice)
        dest.writeDouble(productDiscountPrice)
        // The enum goes out as its name, so the reader must map that name back to a constant.
        dest.writeString(productTypeEnum.name)
        dest.writeInt(categoryId)
        dest.writeInt(categoryOrder)
        dest.writeString(categoryName)
        dest.writeInt(bundleProduct.size)
        bundleProduct.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(cartIdentifier)
        dest.writeInt(if (isByos) 1 else 0)
        dest.writeInt(productBundleId)
        dest.writeInt(selectedAdditionalList.size)
        selectedAdditionalList.forEach { it.writeToParcel(dest, flags) }
        // quantity and cartOrder are var, so the parcel holds their values at write time.
        dest.writeInt(quantity)
        dest.writeString(combinedBundleTitle)
        dest.writeInt(presetId)
        dest.writeInt(isCarousel)
        dest.writeInt(poolProduct.size)
        poolProduct.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(parentId)
        dest.writeInt(if (isFixedBundle) 1 else 0)
        dest.writeInt(cartOrder)
        dest.writeInt(if (isSuggested) 1 else 0)
    }
}

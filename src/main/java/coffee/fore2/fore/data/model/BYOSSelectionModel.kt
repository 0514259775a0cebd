/*
 * Tracks the add-ons a user picks within one category and the extra cost they add. addAdditional
 * checks stock and the category rules, changes addedAdditionals, then calls updatePrice.
 * updatePrice takes the first minimumFree picks as free into selectedAdditionals, sums the
 * discounts of the rest into extraCost and emits it on priceSubject. Only category and addDefault
 * are parcelled or used by equals and hashCode, so a rebuilt copy starts again from the defaults,
 * not from the user's picks.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.math.min
import kotlinx.parcelize.parcelableCreator

class BYOSSelectionModel(
    val category: BYOSCategoryModel,
    val addDefault: Boolean
) : Parcelable {

    var extraCost = 0.0

    val categoryAdditionals = category.additionalList
    val categoryRules = category.categoryRules

    val selectedAdditionals = arrayListOf<BYOSAdditionalModel>()
    val addedAdditionals = arrayListOf<BYOSAdditionalModel>()

    /**
     * These are the same list objects under other names, not copies.
     */
    val selectedList = selectedAdditionals
    val addedList = addedAdditionals

    /** The add-ons the category offers, and the free ones chosen, as the BYOS screens name them. */
    val additionals get() = categoryAdditionals
    val originalAdditionals get() = selectedAdditionals

    /**
     * Emits after every updatePrice call, and late subscribers get nothing emitted before they
     * subscribed.
     */
    val priceSubject: PublishSubject<Double> = PublishSubject.create()

    /** The extra cost after each change (priceSubject). */
    val changes: PublishSubject<Double> get() = priceSubject

    /**
     * Every property above is already initialised here, so updatePrice can run. Defaults pass
     * through the same rules as user picks, so in a single-choice category each default with
     * productMaxItem of 1 or less replaces the one before.
     */
    init {
        if (addDefault)
            category.additionalList.forEach {
                if (!it.isDefault) return@forEach
                addAdditional(it)
            }
    }

    /**
     * True while this add-on appears fewer times than its productMaxItem. For example, two copies
     * with productMaxItem 3 still allow a third.
     */
    fun countBelowLimit(additional: BYOSAdditionalModel) =
        addedAdditionals.filter { it.additionalId == additional.additionalId }.size < additional.productMaxItem

    // Allows another distinct item only while under the item limit; items already chosen are always allowed.
    fun isMinimumMet(additional: BYOSAdditionalModel): Boolean {
        // minItem is 1 for a single-choice category, otherwise maxItems. For example, with
        // maxItems 2 and ids A and B already chosen, C is refused but another A is accepted.
        val itemIds = addedAdditionals.distinctBy { it.additionalId }
            .map { it.additionalId }
        val itemCount = itemIds.size
        val minItem = if (!categoryRules.isMultiple) 1 else categoryRules.maxItems
        return itemCount < minItem
                || itemIds.contains(additional.additionalId)
    }

    fun isCombinable(additional: BYOSAdditionalModel): Boolean {

        // A new add-on fits if combining is allowed, if it shares a category already picked, or if
        // nothing is picked yet.
        val latestCategory = addedAdditionals.distinctBy { it.categoryId }.map { it.categoryId }

        return categoryRules.ableCombineCategory
                || latestCategory.contains(additional.categoryId)
                || latestCategory.isEmpty()
    }

    /** Recomputes the free picks and the extra cost (updatePrice). */
    fun update() = updatePrice()

    fun updatePrice() {
        extraCost = 0.0
        // sortedBy is stable, so add-ons with isFree come first, and within each group the higher
        // currentPrice stays first.
        val selectedProducts = addedAdditionals.sortedByDescending { it.currentPrice }.toMutableList()
            .sortedBy { if (!it.isFree) 1 else 0 }

        with(selectedAdditionals) {
            clear()
            // The first minimumFree sorted picks become the free ones, and min covers having fewer
            // picks than that. For example, one pick with minimumFree 2 takes just that one.
            addAll(
                selectedProducts.subList(
                    0, min(selectedProducts.size, category.categoryRules.minimumFree)
                )
            )
        }

        // Sums every pick's discount and subtracts the free picks' discounts. For example, with
        // picks of discount 5000 and 3000 where the 5000 one sorts first and minimumFree is 1, the
        // result is 8000 minus 5000, which is 3000.
        val extraCostPreview = addedAdditionals.map { it.discount }.sum() -
                selectedAdditionals.map { it.discount }.sum()

        extraCost = extraCostPreview
        priceSubject.onNext(extraCost)
    }

    fun addAdditional(additional: BYOSAdditionalModel) {

        // Out-of-stock add-ons are dropped without any price emission.
        if (additional.isOutOfStock) return

        val shouldClearInstead = (
            !categoryRules.isMultiple
                && additional.productMaxItem <= 1
        )

        // In a single-choice category with a per-item cap of 1 or less, the new pick replaces any
        // previous one and skips every other check.
        if (shouldClearInstead) {
            addedAdditionals.clear()
            addedAdditionals.add(additional)
            updatePrice()
            return
        }

        // Caps the total number of picks at maxQuantity. The isNotEmpty guard, here and below,
        // lets the first in-stock pick through even when maxQuantity is 0.
        if (
            addedAdditionals.isNotEmpty()
            && addedAdditionals.size >= categoryRules.maxQuantity
        ) return

        // A rejection returns silently, with no emission on priceSubject.
        if (
            addedAdditionals.isNotEmpty()
            && (
                !isCombinable(additional)
                || !isMinimumMet(additional)
                || !countBelowLimit(additional)
            )
        ) return

        addedAdditionals.add(additional)
        updatePrice()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two selections with different picks compare equal if they share a category and an addDefault
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BYOSSelectionModel) return false

        if (category != other.category) return false
        if (addDefault != other.addDefault) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + addDefault.hashCode()
        return result
    }

    override fun toString(): String {
        return "BYOSSelectionModel(category=$category, addDefault=$addDefault)"
    }

    companion object CREATOR : Parcelable.Creator<BYOSSelectionModel> {
        /**
         * Reads the category first and then the flag, matching the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = BYOSSelectionModel(
            parcelableCreator<BYOSCategoryModel>().createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<BYOSSelectionModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        category.writeToParcel(parcel, flags)
        with(parcel) {
            writeInt(if (addDefault) 1 else 0)
        }
    }
}

/*
 * Builds the SelectedAdditionalModel that records one product's chosen additionals, either from
 * in-memory ProductAdditionalModel lists or from a cart JSON entry. Both paths sort the
 * additionals, total their price, and join their names, codes and identifiers into strings. The
 * JSON path also has a BYOS mode, where each additional carries a per-unit quantity and free
 * quantity instead of counting once.
 */
package coffee.fore2.fore.data.model

import org.json.JSONException
import org.json.JSONObject
import parser.toProductAdditionalModel

object SelectedAdditionalFactory {
    /**
     * Fabricate SelectedAdditionalModel from parameters
     * @param product Main product of selection
     * @param additionalList List of Selected additionals
     * @param position Position of the selection
     */
    @JvmStatic
    fun createSelectedAdditional(
        product: ProductModel,
        additionalList: ArrayList<ProductAdditionalModel>,
        position: Int,
        poolId: Int = 0,
    ): CartItemModel.SelectedAdditionalModel {
        val additionalCountList = ArrayList<CartItemModel.AdditionalCountModel>()
        var totalAdditionalPrice = 0.0
        val addiSb = StringBuilder()
        val addiCodeSb = StringBuilder()
        val addiIdentifierSb = StringBuilder()
        // Sorting by additionalId makes the joined strings independent of the order of selection:
        // ids 7 (code A1) and 3 (code B2) give the code string B2,A1 and the identifier 3_7,
        // whichever was picked first.
        additionalList.sortedBy { it.additionalId }.forEach {
            // Every additional adds its priceDifference to the total, even one left out of the
            // name string because isSelectable() is false.
            totalAdditionalPrice += it.priceDifference
            if (it.isSelectable()) {
                addiSb.append("${it.additionalName}, ")
            }
            addiCodeSb.append("${it.productCode},")
            addiIdentifierSb.append("${it.additionalId}_")
            // Each additional counts once here: quantity 1, no free units, not BYOS, order 0, and
            // printable only when it is selectable.
            val additionalCountModel = CartItemModel.AdditionalCountModel(
                it.additionalId,
                it.additionalName,
                it.productCode,
                "",
                it.undiscountedPrice,
                it.discount,
                1,
                0,
                false,
                0,
                it.isSelectable()
            )
            additionalCountList.add(additionalCountModel)
        }
        val addi = if (addiSb.isNotEmpty()) {
            addiSb.trim().toString()
        } else ""
        // Trimming strips the separators only at the ends, which removes the trailing comma and
        // underscore that the loop leaves behind.
        val addiCode = if (addiCodeSb.isNotEmpty()) {
            addiCodeSb.trim(',').toString()
        } else ""
        val addiIdentifier = if (addiIdentifierSb.isNotEmpty()) {
            addiIdentifierSb.trim('_').toString()
        } else ""
        return CartItemModel.SelectedAdditionalModel(
            product.productId,
            product.productCode,
            product.categoryName,
            totalAdditionalPrice,
            addi,
            addiCode,
            addiIdentifier,
            additionalCountList,
            additionalList,
            position,
            false,
            poolId
        )
    }

    /**
     * Parses one cart product entry. It reads the entry's additionals into count models and
     * ProductAdditionalModels, then builds the joined strings either in BYOS form from the count
     * models or in the plain form used by createSelectedAdditional.
     */
    @JvmStatic
    @Throws(JSONException::class)
    @Suppress("HardCodedStringLiteral")
    fun parseSelectedAdditional(
        data: JSONObject,
        position: Int,
        isByos: Boolean
    ): CartItemModel.SelectedAdditionalModel {
        val additionalCountList = ArrayList<CartItemModel.AdditionalCountModel>()
        val activeAdditionalList = ArrayList<ProductAdditionalModel>()
        val selectedAdditionals = data.optJSONArray("pd_additionals")
        // cartpd_qty is the product's unit count, and a missing or zero value makes the per-unit
        // divisions below throw ArithmeticException.
        val subQuantity = data.optInt("cartpd_qty")
        if (selectedAdditionals != null) {
            val additionalLimit = selectedAdditionals.length()
            for (i in 0 until additionalLimit) {
                val additional = selectedAdditionals.getJSONObject(i)
                val additionalModel = additional.toProductAdditionalModel()
                val additionalId = additional.optInt("pa_id")
                val productCode = additional.optString("pd_code")
                val additionalName = additional.optString("name_additional")
                val priceDiff = additional.optDouble("pd_final_price", 0.0)
                val disc = additional.optDouble("pd_basic_discount", 0.0)
                // pd_qty and free_qty are totals across all units, so dividing by the unit count
                // gives per-unit amounts with integer truncation: 6 over 3 units gives 2, and 7
                // over 3 also gives 2.
                val qty = (additional.optInt("pd_qty") / subQuantity)
                val freeQty = (additional.optInt("free_qty") / subQuantity)
                val order = additional.optInt("pa_order")
                val additionalCountModel = CartItemModel.AdditionalCountModel(
                    additionalId,
                    additionalName,
                    productCode,
                    "",
                    priceDiff,
                    disc,
                    qty,
                    freeQty,
                    isByos,
                    order
                )
                activeAdditionalList.add(additionalModel)
                additionalCountList.add(additionalCountModel)
            }
        }
        var totalAdditionalPrice = 0.0
        val addiSb = StringBuilder()
        val addiCodeSb = StringBuilder()
        val addiIdentifierSb = StringBuilder()
        if (isByos) {
            additionalCountList.sortedBy { it.productCode }.forEach {
                val qty = it.quantity
                val freeQty = it.freeQuantity
                val priceDiff = it.priceDifference
                // Free units are not charged, so quantity 3 with 1 free at 5000 adds 2 × 5000 =
                // 10000.
                totalAdditionalPrice += ((qty - freeQty) * priceDiff)
                val printableName =
                    (if (qty > 1) "${qty.toString()} ${it.productName}" else it.productName)
                if (it.shouldPrint) {
                    addiSb.append("${printableName}, ")
                }
                // The code entry packs code, free quantity and quantity, for example X9_1_3, so
                // different amounts of the same additional give different strings.
                addiCodeSb.append("${it.productCode}_${it.freeQuantity}_${it.quantity}")
                addiCodeSb.append(",")
                // Identifier entries are comma-separated.
                addiIdentifierSb.append("${it.quantity}_${it.productCode}")
                addiIdentifierSb.append(",")
            }
        } else {
            // Without BYOS, the strings are built as in createSelectedAdditional, from the parsed
            // ProductAdditionalModels sorted by additionalId.
            activeAdditionalList.sortedBy { it.additionalId }.forEach {
                totalAdditionalPrice += it.priceDifference
                if (it.isSelectable()) {
                    addiSb.append("${it.additionalName}, ")
                }
                addiCodeSb.append("${it.productCode},")
                addiIdentifierSb.append("${it.additionalId}_")
            }
        }

        val id = data.optInt("pd_id")
        val productCode = data.optString("pd_code")
        val categoryName = data.optString("cat_name")
        val addi = if (addiSb.isNotEmpty()) {
            // Whitespace is trimmed first so that the trailing comma after the last name becomes
            // the final character, which trimEnd then drops.
            addiSb.trim().trimEnd(',').toString()
        } else ""
        val addiCode = if (addiCodeSb.isNotEmpty()) {
            addiCodeSb.trim(',').toString()
        } else ""
        val addiIdentifier = if (addiIdentifierSb.isNotEmpty()) {
            // Both separators are stripped because the BYOS identifier ends in a comma and the
            // plain one ends in an underscore.
            addiIdentifierSb.trim('_', ',').toString()
        } else ""

        val poolId = data.optInt("pdpool_id", 0)
        return CartItemModel.SelectedAdditionalModel(
            id,
            productCode,
            categoryName,
            totalAdditionalPrice,
            addi,
            addiCode,
            addiIdentifier,
            additionalCountList,
            activeAdditionalList,
            position,
            isByos,
            poolId
        )
    }
}

/*
 * Tells DiffUtil how two lists of one model kind differ, with the kind chosen by mode: orders,
 * bundle products or BYOS summary text rows. The three-argument constructor takes the mode
 * directly, while the two-argument one always selects summary mode. Every comparison casts
 * elements to the mode's model type, so both lists must hold only that type.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel
import app.model.LeftRightTextModel
import app.model.ProductDetailModel

class ListDiffCallback : DiffUtil.Callback {

    private val mode: Int
    private val oldList: List<*>
    private val newList: List<*>

    /**
     * action should be 0 for bundles or 1 for orders; any other value falls into the summary
     * branches.
     */
    constructor(action: Int, old: List<*>, new: List<*>) : super() {
        mode = action
        oldList = old
        newList = new
    }

    constructor(old: ArrayList<*>, new: List<*>) : super() {
        mode = MODE_BYOS_SUMMARY
        oldList = old
        newList = new
    }

    override fun getOldListSize(): Int = when (mode) {
        MODE_BUNDLE, MODE_ORDER -> oldList.size
        else -> (oldList as ArrayList<*>).size
    }

    override fun getNewListSize(): Int = when (mode) {
        MODE_BUNDLE, MODE_ORDER -> newList.size
        else -> newList.size
    }

    /**
     * Summary rows count as the same item only when tag, leftText and rightText all match.
     */
    override fun areItemsTheSame(oi: Int, ni: Int): Boolean = when (mode) {
        MODE_ORDER -> {
            (oldList[oi] as PurchasableOrderModel).orderId == (newList[ni] as PurchasableOrderModel).orderId
        }
        MODE_BUNDLE -> {
            (oldList[oi] as ProductDetailModel).product.productId == (newList[ni] as ProductDetailModel).product.productId
        }
        else -> {
            with((oldList as ArrayList<*>)[oi] as LeftRightTextModel) {
                tag == (newList[ni] as LeftRightTextModel).tag
                        && leftText == (newList[ni] as LeftRightTextModel).leftText
                        && rightText == (newList[ni] as LeftRightTextModel).rightText
            }
        }
    }

    override fun areContentsTheSame(oi: Int, ni: Int): Boolean = when (mode) {
        // Orders compare by orderId here too, so an order that matched by id is always treated as
        // unchanged; bundle items compare by poolId.
        MODE_ORDER -> {
            (oldList[oi] as PurchasableOrderModel).orderId == (newList[ni] as PurchasableOrderModel).orderId
        }
        MODE_BUNDLE -> {
            (oldList[oi] as ProductDetailModel).poolId == (newList[ni] as ProductDetailModel).poolId
        }
        else -> {
            ((oldList as ArrayList<*>)[oi] as LeftRightTextModel).leftText == (newList[ni] as LeftRightTextModel).rightText
        }
    }

    companion object {
        private const val MODE_BUNDLE = 0
        private const val MODE_ORDER = 1
        private const val MODE_BYOS_SUMMARY = 2
    }
}

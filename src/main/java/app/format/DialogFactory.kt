package app.format

import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.MessageSheet
import coffee.fore2.fore.uiparts.ModalBottomConfirm
import coffee.fore2.fore.uiparts.ModalBottomInfo
import coffee.fore2.fore.viewmodel.utils.ReorderUtil

/**
 * Repeats past orders and builds the dialogs around it. The work is ReorderUtil's; this class
 * gives it the names the order screens use.
 */
class DialogFactory {

    private val reorderUtil = ReorderUtil()

    /** True while a reorder request runs. */
    val isLoading: Boolean get() = reorderUtil.isLoading

    /** Same flag as isLoading; cleared by the reorder result handler when the order fetch fails. */
    var isShowing: Boolean
        get() = reorderUtil.isReordering
        set(value) { reorderUtil.isReordering = value }

    /** Same flag as isLoading. */
    val isShown: Boolean get() = reorderUtil.isReordering

    /** Sends a cart of [order]'s products at the selected store (ReorderUtil.repeatOrder). */
    fun repeatOrder(order: OrderModel, callback: (Boolean, EndpointError?) -> Any?) {
        reorderUtil.repeatOrder(order) { success, error -> callback(success, error) }
    }

    /** Whether the repository cart is empty, so a reorder can replace it without asking first. */
    fun isCartEmpty(): Boolean = CartRepository.isCartEmpty()

    /**
     * Orders [order] again (ReorderUtil.requestReorder): its products, fetched first when the
     * order carries none, replace the cart, which is submitted; [callback] gets the result.
     */
    fun saveReview(order: OrderModel, callback: (Boolean, EndpointError?) -> Any?) {
        reorderUtil.requestReorder(order) { success, error -> callback(success, error) }
    }

    /** The same reorder as [saveReview], as the receipt's confirm dialog calls it. */
    fun process(order: OrderModel, callback: (Boolean, EndpointError?) -> Any?) = saveReview(order, callback)

    /** Replaces the repository cart with [order]'s products. */
    fun add(order: OrderModel) = reorderUtil.refillCartFromOrder(order)

    /** The same reorder as [saveReview], as the history's confirm dialogs call it. */
    fun showDialog(order: OrderModel, callback: (Boolean, EndpointError?) -> Any?) {
        reorderUtil.requestReorder(order) { success, error -> callback(success, error) }
    }

    companion object {
        /** Asks before a reorder replaces a cart that still holds items. */
        @JvmStatic
        fun create(context: Context): ModalBottomConfirm = ReorderUtil().buildCartConfirmModal(context)

        /** Items of the past order are no longer on the menu. */
        @JvmStatic
        fun createOrderUnavailableDialog(context: Context): ModalBottomInfo =
            ReorderUtil().buildOutOfMenuModal(context)

        /** The cart's store is closed or gone. */
        @JvmStatic
        fun createCartResetDialog(context: Context): ModalBottomInfo =
            ReorderUtil().buildStoreClosedModal(context)

        /** Info sheet for an order that can no longer be cancelled. */
        @JvmStatic
        fun createPrimarySheet(context: Context): MessageSheet =
            infoSheet(context, context.getString(R.string.label_cant_cancel_order))

        /** Info sheet for an order that is no longer waiting for payment. */
        @JvmStatic
        fun createSecondarySheet(context: Context): MessageSheet =
            infoSheet(context, context.getString(R.string.err_text))

        private fun infoSheet(context: Context, content: String): MessageSheet {
            val sheet = MessageSheet(context, false)
            sheet.setLabelText(context.getString(R.string.perhatian))
            sheet.setValueText(content)
            return sheet
        }
    }
}

/*
 * Routes a product-detail screen's callbacks by `branch`. Branch 0 logs an error message and
 * either ends the flow or resets submit state. Branch 1 takes a cross-selling group result and
 * builds and shows the fragment's cart item dialog. Branch 2 is the dialog's add button and every
 * other branch (3 for checkout) dismisses it. The dialog is created once and kept on the fragment,
 * and its add and checkout buttons are wired to new instances of this class with branches 2 and 3.
 * `CrossSellingSelectConsumer` keeps the cross-selling adapter's selected ids in step with add and
 * cancel taps.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.appsflyer.AnalyticsTracker
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrossSellingGroupModel
import coffee.fore2.fore.data.model.CrossSellingType
import coffee.fore2.fore.screens.payments.PaymentClickListener
import coffee.fore2.fore.screens.purchasable.PurchasableClickListener
import coffee.fore2.fore.uiparts.CartItemDialog
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import logging.AppLog

class ProductDetailCallback(val fragment: ProductDetailFragment, val branch: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when (branch) {
        0 -> run {
            val message = it as String
            AppLog.log(Exception(message))
            // The flow is finished only outside bundle mode and while not loading; in every other
            // case the submit state is just cleared so the user can try again.
            if ((!fragment.viewModel.isBundleMode) && !fragment.isLoading) fragment.finishFlow() else fragment.setSubmitting(false)
        }
        1 -> run {
            val crossSellingGroupModel = it as CrossSellingGroupModel?
            if (crossSellingGroupModel != null) {
                val productDetailModel = fragment.viewModel.selectedProductLive.value
                // Recommended additionals that are not selected yet, limited to the slots still free in each option
                val selectedListForHw4List1 = productDetailModel?.let { detail ->
                    detail.additionalGroups
                        .flatMap { group ->
                            group.additionalModels.flatMap { option ->
                                val allItems = option.allItems
                                val selectedList = option.selectedList
                                // Counts the options already chosen that are also recommended,
                                // since those use up slots out of `maxSelect`.
                                val numberOfRecommended = allItems.count { model -> selectedList.contains(model) && model.isRecommended }

                                // Candidates are large cup sizes or recommended items that are not
                                // yet selected, in stock and active. `&&` binds tighter than `||`,
                                // so the large-size test applies only to cup sizes.
                                val filterdList = allItems
                                    .filter { model ->
                                        (model.isCupsSize && model.productCode.contains("large", ignoreCase = true) || model.isRecommended)
                                            && !selectedList.contains(model)
                                            && !model.isOutOfStock && !model.isInactive
                                    }
                                // For example, with `maxSelect` 2, one recommended item chosen and
                                // three candidates, `takeLast(1)` offers only the last candidate.
                                // When the recommended count equals `maxSelect`, nothing is
                                // offered.
                                if (numberOfRecommended == option.maxSelect) {
                                    emptyList()
                                } else {
                                    filterdList.takeLast(option.maxSelect - numberOfRecommended)
                                }
                            }
                        }
                } ?: emptyList()
                val type = crossSellingGroupModel.type
                // The dialog is skipped when the group has no cross-selling type and there is
                // either nothing to suggest or a preset is already chosen.
                if ((type == CrossSellingType.NONE) && (selectedListForHw4List1.isEmpty() || fragment.viewModel.selectedPresetLive.value != null)) {
                    fragment.setSubmitting(false)
                } else {
                    // The dialog is built only on the first call, so its button listeners and
                    // selection subscription are attached once and reused on later shows.
                    if (fragment.cartItemDialog == null) {
                        fragment.cartItemDialog = CartItemDialog(fragment.requireContext(), fragment.viewModel)
                        val cartItemDialog = fragment.cartItemDialog!!
                        val addListener = ProductDetailCallback(fragment, 2)
                        cartItemDialog.addButton.setOnClickListener(PurchasableClickListener(addListener, 19))
                        val cartItemDialog2 = fragment.cartItemDialog!!
                        val checkoutListener = ProductDetailCallback(fragment, 3)
                        cartItemDialog2.checkoutButton.setOnClickListener(PurchasableClickListener(checkoutListener, 18))
                        // The selection subscription goes into the fragment's disposables, so it
                        // follows the fragment's lifetime rather than the dialog's.
                        fragment.disposables.addAll(fragment.cartItemDialog!!.selectionSubject.subscribe(ProductDetailBundleConsumer(fragment, 0)))
                    }
                    val dialog = fragment.cartItemDialog!!
                    // The cart item is rebuilt from the view model's current state each time, so
                    // the dialog always shows the latest choices.
                    val product = fragment.viewModel.buildCartItem()
                    dialog.titleText.text = dialog.context.getString(2132020458)
                    dialog.bindProduct(product)
                    val layoutManager = LinearLayoutManager(dialog.context, LinearLayoutManager.HORIZONTAL, false)
                    // The cross-selling list is used only when the group has a type, the quantity
                    // is at most 1 and the group has items; otherwise the dialog falls back to the
                    // additional suggestions.
                    if (type != CrossSellingType.NONE && product.quantity <= 1 && crossSellingGroupModel.items.isNotEmpty()) {
                        dialog.additionalHeader.visibility = View.GONE
                        dialog.crossSellingLabel.visibility = View.VISIBLE
                        dialog.crossSellingLabel.text = dialog.context.resources
                            .getString(if (type == CrossSellingType.BUNDLE) 2132017865 else 2132017867)
                        val spacing = dialog.context.resources.getDimension(2131165357).toInt()
                        val decoration = SpacingItemDecoration(spacing, spacing, 0, 60)
                        val adapter = dialog.crossSellingAdapter
                        dialog.recyclerView.adapter = adapter
                        dialog.recyclerView.layoutManager = layoutManager
                        dialog.recyclerView.addItemDecoration(decoration)
                        adapter.itemList = crossSellingGroupModel.items
                        adapter.notifyDataSetChanged()
                        // Both adapter streams go to the same consumer: the add stream with
                        // `select` true marks a product and the click stream with `false` unmarks
                        // it.
                        dialog.disposables.addAll(
                            adapter.addSubject.subscribe(CrossSellingSelectConsumer(dialog, true, crossSellingGroupModel, 7)),
                            adapter.clickSubject.subscribe(CrossSellingSelectConsumer(dialog, false, crossSellingGroupModel, 7))
                        )
                        dialog.listContainer.background = ResourcesCompat.getDrawable(dialog.context.resources, 2131230885, null)
                    } else {
                        dialog.additionalHeader.visibility = View.VISIBLE
                        dialog.crossSellingLabel.visibility = View.GONE
                        val spacing = dialog.context.resources.getDimension(2131165413).toInt()
                        val decoration = SpacingItemDecoration(spacing, spacing, 0, 60)
                        val adapter = dialog.additionalAdapter
                        dialog.recyclerView.adapter = adapter
                        dialog.recyclerView.layoutManager = layoutManager
                        dialog.recyclerView.addItemDecoration(decoration)
                        // Shows the unselected recommended additionals computed above, which may
                        // be an empty list.
                        adapter.additionalList = selectedListForHw4List1
                        adapter.notifyDataSetChanged()
                        dialog.disposables.add(adapter.addSubject.subscribe(PaymentClickListener(dialog, 6)))
                        dialog.listContainer.background = ResourcesCompat.getDrawable(dialog.context.resources, 2131099834, null)
                    }
                    fragment.cartItemDialog!!.show()
                }
            } else {
                // A null group just ends the submitting state without showing anything.
                fragment.setSubmitting(false)
            }
        }
        2 -> run {
            // The add button logs the bundle add-to-cart event and keeps the submitting state on
            // before dismissing.
            val str: String = fragment.resources.getString(R.string.event_bundle_item_add_to_cart)
            AnalyticsTracker.trackEvent(str, null)
            fragment.setSubmitting(true)
            fragment.cartItemDialog!!.dismiss()
        }
        else -> run {
            // Any branch other than 0–2 clears the submitting state and dismisses the dialog,
            // which must already exist.
            fragment.setSubmitting(false)
            fragment.cartItemDialog!!.dismiss()
        }
    }
}

/**
 * A tap on a cross-selling product of the cart sheet: [select] true (its add button) marks the
 * product as chosen for [group]'s add, false (its cancel button) unmarks it. kind names the call
 * site.
 */
class CrossSellingSelectConsumer(
    val dialog: CartItemDialog,
    val select: Boolean,
    val group: CrossSellingGroupModel,
    val kind: Int,
) : io.reactivex.rxjava3.functions.Consumer<coffee.fore2.fore.data.model.CrossSellingProductModel> {
    /**
     * The id is always removed first, so it appears at most once, and a null list is treated as
     * empty. For example, `[5, 7]` with a select of 7 becomes `[5, 7]`, while a cancel gives
     * `[5]`.
     */
    override fun accept(product: coffee.fore2.fore.data.model.CrossSellingProductModel) {
        val adapter = dialog.crossSellingAdapter
        val ids = (adapter.selectedIds ?: emptyList()).toMutableList()
        ids.remove(product.productId)
        if (select) ids.add(product.productId)
        adapter.selectedIds = ids
        adapter.notifyDataSetChanged()
    }
}

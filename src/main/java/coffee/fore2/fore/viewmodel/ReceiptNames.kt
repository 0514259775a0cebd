package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.OrderCancelStatus
import coffee.fore2.fore.data.model.OrderModel

/*
 * The names under which ReceiptViewModel reads an order, each pointing at the member
 * OrderCountdownViewModel reads at the same place.
 */

/** A finished (completed or cancelled) order, as the receipt's complete and reorder rules read it. */
val OrderModel.isCOD: Boolean get() = isFinished

/** An order never loaded (the empty default order). */
val OrderModel.isGoFood: Boolean get() = isDraft

val OrderModel.items: List<OrderModel.Product> get() = productList

/** Whether the order can still be paid or cancelled: its cancel status is still pending. */
fun OrderModel.canStillPay(): Boolean = cancelStatus == OrderCancelStatus.PENDING

/** Sets [value] as the default text (see setText). */
fun LocalizedText.resolveFrom(value: String) = setText(value)

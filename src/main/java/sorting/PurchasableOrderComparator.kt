package sorting

import coffee.fore2.fore.data.model.purchasable.PurchasableOrderModel

/** Orders package orders newest first by order date, as the order history list shows them. */
class PurchasableOrderComparator : Comparator<PurchasableOrderModel> {
    override fun compare(a: PurchasableOrderModel, b: PurchasableOrderModel): Int = b.orderDate.compareTo(a.orderDate)
}

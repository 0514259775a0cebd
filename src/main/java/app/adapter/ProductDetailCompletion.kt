package app.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveHistDetailModel

/**
 * One purchase row of a package's history (MultiTypeListAdapter kind 6). The adapter sets each
 * view after construction, before the first bind; [history] is the purchase last bound.
 */
class ProductDetailCompletion(val rootLayout: LinearLayout) : RecyclerView.ViewHolder(rootLayout) {
    var history: PurchasableActiveHistDetailModel? = null
    /** The purchase last bound, as the row click dispatcher reads it. */
    val extraItem: PurchasableActiveHistDetailModel? get() = history
    lateinit var locationText: TextView
    lateinit var dateText: TextView
    lateinit var timeText: TextView
    lateinit var itemPriceText: TextView
    lateinit var discountText: TextView
    lateinit var purchaseStatusText: TextView
    lateinit var discountLayout: LinearLayout
}

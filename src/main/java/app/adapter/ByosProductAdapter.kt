/*
 * Backs a RecyclerView in one of two modes, fixed by the constructor used: a grid of BYOS
 * products, or a summary list of header and item rows. In product mode the product list is kept in
 * headerText and items holds a new PublishSubject. In summary mode items holds the summary rows
 * and headerText holds the menu category string. Every method branches on mode and casts these
 * fields to match. The expanded flag drives both modes: when false it greys out product photos and
 * collapses the summary to its first row.
 */
package app.adapter

import app.adapter.ClickDispatcher2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import app.binding.PlaceholderBinding
import app.format.CurrencyConfig.Companion.formatPrice
import app.holder.HeaderHolder
import app.holder.ItemHolder
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.item.SummaryItem
import app.listener.HeaderClickListener
import app.parcel.ImageLoader
import views.ViewFinder
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.BYOSProductModel
import coffee.fore2.fore.utils.clearColorFilter
import coffee.fore2.fore.utils.setGrayscale
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity
import io.reactivex.rxjava3.subjects.PublishSubject

class ByosProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    val mode: Int
    var expanded: Boolean

    val items: Any?
    var headerText: Any? = null

    /**
     * Product mode: expanded takes the collapsed argument as it is, with no inversion.
     */
    constructor(productList: List<BYOSProductModel>, collapsed: Boolean) : super() {
        mode = MODE_CATEGORY
        headerText = productList
        expanded = collapsed
        items = PublishSubject.create<BYOSProductModel>()
    }

    /**
     * Summary mode starts collapsed, so only the first summary row shows until expanded is set;
     * stickyHeader is not stored.
     */
    constructor(
        summaryItems: ArrayList<SummaryItem?>?,
        stickyHeader: PaymentMethodsActivity?, nextOrderMenuCategory: String?,
    ) : super() {
        mode = MODE_SUMMARY
        expanded = false
        headerText = nextOrderMenuCategory
        items = summaryItems
    }

    /**
     * In summary mode a collapsed list reports one row, so with four summary items only index 0 is
     * laid out; when expanded it reports all four.
     */
    override fun getItemCount(): Int = when (mode) {
        MODE_SUMMARY -> {
            if (expanded) {
                (items as ArrayList<SummaryItem>).size
            } else {
                1
            }
        }
        else -> (headerText as List<*>).size
    }

    override fun getItemViewType(position: Int): Int = when (mode) {
        MODE_SUMMARY -> {
            // The type string is compared ignoring case: "item.header" and "ITEM.HEADER" both map
            // to the header view type, "item" maps to the item type, and any other string maps to
            // the default type 0.
            when {
                (items as ArrayList<SummaryItem>)[position].type.equals(TYPE_HEADER, ignoreCase = true) -> VIEW_TYPE_HEADER
                items[position].type.equals(TYPE_ITEM, ignoreCase = true) -> VIEW_TYPE_ITEM
                else -> super.getItemViewType(position)
            }
        }
        else -> super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            MODE_SUMMARY -> {
                // A view type outside the two summary types yields null here, and the !! below
                // then throws NullPointerException.
                val holder: RecyclerView.ViewHolder? = when (viewType) {
                    VIEW_TYPE_HEADER -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_byos_summary_header, parent, false)
                        view.setOnClickListener(HeaderClickListener(this, 16))
                        HeaderHolder(view).apply {
                            dividerLine = view.findViewById(R.id.headerLine)
                            title = view.findViewById(R.id.tv_select_menu)
                            subtitle = view.findViewById(R.id.tv_menu_name)
                            divider = view.findViewById(R.id.view_divider)
                        }
                    }
                    VIEW_TYPE_ITEM -> {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_byos_summary, parent, false)
                        ItemHolder(view).apply {
                            title = view.findViewById(R.id.tv_item)
                            value = view.findViewById(R.id.tv_item_count)
                        }
                    }
                    else -> null
                }
                return holder!!
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_grid, parent, false)
                // missingId always names the view being looked up next, so the exception below
                // names the first required view that is absent; for example, a layout with a name
                // text but no photo reports the photo's id.
                var missingId = R.id.byos_main_item_name
                val nameText = ViewFinder.findChildViewById(R.id.byos_main_item_name, view) as TextView?
                if (nameText != null) {
                    missingId = R.id.byos_main_item_photo
                    val photoImage = ViewFinder.findChildViewById(R.id.byos_main_item_photo, view) as ImageView?
                    if (photoImage != null) {
                        missingId = R.id.byos_main_item_price
                        val priceText = ViewFinder.findChildViewById(R.id.byos_main_item_price, view) as TextView?
                        if (priceText != null) {
                            val holder = ByosProductViewHolder(
                                PlaceholderBinding(view as CardView, nameText, photoImage, priceText, 2)
                            )
                            holder.run {
                                (binding.root as CardView).setOnClickListener(
                                    ClickDispatcher2(0, this, CallbackDispatcher(this@ByosProductAdapter, 3)))
                            }
                            return holder
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            MODE_SUMMARY -> {
                when (getItemViewType(position)) {
                    VIEW_TYPE_HEADER -> {
                        val headerHolder: HeaderHolder = holder as HeaderHolder
                        headerHolder.title.text = (items as ArrayList<SummaryItem>)[position].value
                        headerHolder.subtitle.text = headerText as String?
                        val isSelected = items[position].isSelected
                        // The divider and its line show only for a selected header while the list
                        // is expanded; both branches set visibility, so a recycled header drops
                        // its earlier state.
                        if (isSelected && expanded) {
                            headerHolder.divider.visibility = View.VISIBLE
                            headerHolder.dividerLine.visibility = View.VISIBLE
                        } else {
                            headerHolder.divider.visibility = View.GONE
                            headerHolder.dividerLine.visibility = View.GONE
                        }
                    }
                    VIEW_TYPE_ITEM -> {
                        holder as ItemHolder
                        holder.title.text = (items as ArrayList<SummaryItem>)[position].title
                        holder.value.text = items[position].value
                    }
                }
            }
            else -> {
                with((holder as ByosProductViewHolder)) {
                    val item = (headerText as List<BYOSProductModel>)[position]
                    product = item
                    name.text = item.productName
                    price.text = formatPrice(null, item.finalPrice)

                    // The request loads the product image into the holder's photo with corner
                    // radius 20 and a placeholder drawable, and ImageLoader starts it after it is
                    // fully configured.
                    val request = ImageRequestBuilder()
                    request.setContext((binding.root as CardView).context)
                    request.setPath(item.productImagePath)
                    request.setPlaceholder(R.drawable.ic_error_image_placeholder)
                    request.cornerRadius = 20
                    request.into(photo)
                    ImageLoader.load(request)

                    // The filter is cleared in the expanded case as well as set in the other,
                    // because a recycled holder may still carry grayscale from an earlier bind.
                    if (expanded) {
                        photo.clearColorFilter()
                    } else {
                        photo.setGrayscale()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The summary type strings and their view-type numbers; the view types only need to differ
         * from each other and from the default 0.
         */
        private const val TYPE_HEADER = "item.header"
        private const val VIEW_TYPE_HEADER = 1002
        private const val TYPE_ITEM = "item"
        private const val VIEW_TYPE_ITEM = 1003

        /**
         * The product-list constructor sets MODE_CATEGORY and the summary constructor sets
         * MODE_SUMMARY.
         */
        private const val MODE_CATEGORY = 0
        private const val MODE_SUMMARY = 1
    }
}

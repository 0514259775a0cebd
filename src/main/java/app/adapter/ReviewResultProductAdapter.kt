/*
 * Shows the reviewed products of an order, each with its image, its name and a rating marker. The
 * list must be assigned, through reviewProducts or productList, before the RecyclerView asks for a
 * count, because the lateinit field throws until then. Each bind loads the image through
 * ImageLoader with rounded corners, then sets the icon and text from the rate's ordinal.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.parcel.ImageLoader
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.uiparts.ReviewResultProduct
import kotlin.NoWhenBranchMatchedException

class ReviewResultProductAdapter : RecyclerView.Adapter<ReviewResultProductViewHolder>() {

    lateinit var reviewProducts: List<OrderModel.ReviewResult.Product>

    // The products under the name the order status binder sets them by.
    var productList: List<OrderModel.ReviewResult.Product>
        get() = reviewProducts
        set(value) { reviewProducts = value }

    override fun getItemCount(): Int {
        return reviewProducts.size
    }

    override fun onBindViewHolder(holder: ReviewResultProductViewHolder, position: Int) {
        val product = reviewProducts[position]
        val view = holder.productView
        val options = ImageRequestBuilder()
        options.setContext(view.context)
        options.setPlaceholder(view.placeholder)
        options.setUrl(product.imagePath)
        options.cornerRadius = 10
        options.setTarget(view.productImage)
        ImageLoader.load(options)
        view.productName.text = product.name
        val reviewText = view.reviewText
        val reviewIcon = view.reviewIcon
        // Ordinal 0 turns the icon upside down and deactivates both icon and text; ordinal 1
        // restores the scale and activates them. Any other ordinal throws
        // NoWhenBranchMatchedException, and the scale is reset each time because holders are
        // recycled.
        when (product.rate.ordinal) {
            0 -> {
                reviewIcon.isActivated = false
                reviewIcon.scaleY = -1.0f
                reviewText.isActivated = false
                val context = view.context
                if (context != null) {
                    reviewText.text = context.getString(2132019855)
                }
            }
            1 -> {
                reviewIcon.isActivated = true
                reviewIcon.scaleY = 1.0f
                reviewText.isActivated = true
                val context = view.context
                if (context != null) {
                    reviewText.text = context.getString(2132019856)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewResultProductViewHolder {
        val context = parent.context
        val view = ReviewResultProduct(context).apply {
            // Wrap-content params are given here because the custom view is created in code rather
            // than inflated into the parent.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ReviewResultProductViewHolder(view)
    }
}

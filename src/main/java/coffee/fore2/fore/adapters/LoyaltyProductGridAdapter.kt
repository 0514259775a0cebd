/*
 * Shows loyalty products as grid cards and reports taps on productClicks. Each holder gets one
 * click listener when it is created, and that listener reads the product stored by the latest
 * bind, so taps stay correct after recycling. Binding computes a selling price as price minus
 * sortOrder, and a shortfall as that selling price minus pointOffset. A positive shortfall grays
 * out the card and shows a point_less note; a positive sortOrder also shows the full price struck
 * through.
 */
package coffee.fore2.fore.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.imageloader.ImageLoaderManager
import databinding.LoyaltyProductGridItemBinding
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import io.reactivex.rxjava3.subjects.PublishSubject
import recycler.BaseRecyclerAdapter
import coffee.fore2.fore.utils.setGrayscale

class LoyaltyProductGridAdapter : BaseRecyclerAdapter() {
    /**
     * Assigning a new list does not refresh the grid by itself, because getItemCount and binding
     * read this property directly.
     */
    var products = emptyList<LoyaltyProductModel>()
    /**
     * Subtracted from each selling price to decide whether a product is still out of reach.
     */
    var pointOffset = 0
    /**
     * Hot subject, so observers receive only taps made after they subscribe.
     */
    val productClicks: PublishSubject<LoyaltyProductModel> = PublishSubject.create()

    class LoyaltyProductViewHolder(binding: LoyaltyProductGridItemBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var product: LoyaltyProductModel
        val rootLayout = binding.rootLayout
        val productImage = binding.loyaltyProductImage
        val productName = binding.loyaltyProductName
        val pointAmount = binding.loyaltyPointAmount
        val originalPoint = binding.loyaltyOriginalPoint
        val foreIcon = binding.foreIcon
        val lessPointInfo = binding.lessPointInfo
        val lessPointText = binding.lessPointText
        // Drawable resource shown by the image loader as the default image
        val placeholderResId = 2131231512

        fun setOnClickListener(listener: (LoyaltyProductModel) -> Unit) {
            rootLayout.setOnClickListener { _ ->
                listener(product)
            }
        }
    }

    override fun getItemCount(): Int = products.size

    override fun getItemViewType(position: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LoyaltyProductGridItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = LoyaltyProductViewHolder(binding)
        viewHolder.setOnClickListener {
            productClicks.onNext(it)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position] as
                LoyaltyProductModel

        with(holder as LoyaltyProductViewHolder) {
            // Example: price 100, sortOrder 20 and pointOffset 50 give 30, so the card grays out
            // and the note shows 30; with pointOffset 80 the result is 0 and the card shows
            // normally.
            val remainingPoint = product.price - product.sortOrder - pointOffset
            // Must be set on every bind, since the click listener from onCreateViewHolder reads it
            // at tap time.
            this.product = product
            val sellingPoint = product.price - product.sortOrder
            productName.text = product.title
            if (remainingPoint > 0) {
                lessPointInfo.visibility = View.VISIBLE
                lessPointText.text = rootLayout.context.getString(R.string.point_less)
                    .replace("{point}", remainingPoint.toString())
                productImage.setGrayscale()
                foreIcon.setGrayscale()
            } else {
                lessPointInfo.visibility = View.GONE
                // Clearing is needed because holders are reused, and a card last bound while
                // grayed would otherwise stay gray.
                productImage.clearColorFilter()
                foreIcon.clearColorFilter()
            }
            val imageRequest = ImageRequestBuilder()
            imageRequest.context = itemView.context
            imageRequest.defaultImageResId = placeholderResId
            imageRequest.url = product.imagePath
            imageRequest.radius = 20
            imageRequest.imageView = productImage
            ImageLoaderManager.load(imageRequest)
            pointAmount.text = itemView.resources
                .getString(R.string.loyalty_info_point)
                .replace("{point}", (if (product.sortOrder <= 0) {
                    product.price
                } else {
                    sellingPoint
                }).toString())
            // ORing the flag keeps it set across rebinds instead of toggling it.
            originalPoint.paintFlags = originalPoint.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPoint.text = itemView.resources
                .getString(R.string.loyalty_info_point)
                .replace("{point}", product.price.toString())
            // The struck-through full price appears only when sortOrder is positive, that is, when
            // a lower selling price is shown.
            originalPoint.visibility = if (product.sortOrder > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}

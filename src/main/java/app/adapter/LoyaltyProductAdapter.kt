/*
 * Shows loyalty products in grid cells through AdapterBase's content hooks and emits a tapped
 * product on clickSubject. Each bind works out a cell's point prices from price, sortOrder and
 * pointsUsed. When points remain uncovered it greys the images and shows the remaining points.
 * When sortOrder is above zero it strikes out the full price. Setting products or pointsUsed
 * redraws nothing by itself here.
 */
package app.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.LoyaltyProductGridItemBinding
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import app.util.resolveColor
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.loyalty.LoyaltyProductModel
import coffee.fore2.fore.utils.setGrayscale
import io.reactivex.rxjava3.subjects.PublishSubject

class LoyaltyProductAdapter : AdapterBase() {
    val clickSubject = PublishSubject.create<LoyaltyProductModel>()

    var products: List<LoyaltyProductModel> = emptyList()
    var pointsUsed: Int = 0

    // The names the loyalty category rows (ProductAdapter) set them by.
    var items: List<LoyaltyProductModel>
        get() = products
        set(value) { products = value }
    var selectedPosition: Int
        get() = pointsUsed
        set(value) { pointsUsed = value }

    override fun createContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            LoyaltyProductGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoyaltyProductViewHolder(binding).apply {
            val clickListener = fun(product: LoyaltyProductModel) {
                clickSubject.onNext(product)
            }
            // The listener reads boundProduct at tap time, so a recycled cell emits the product it
            // shows now. Before any bind, a tap emits nothing.
            binding.root.setOnClickListener { boundProduct?.let(clickListener) }
        }
    }

    override fun getContentCount(): Int = products.size

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = products[position]
        val viewHolder = holder as LoyaltyProductViewHolder

        val price = product.price
        val priceDiscount = product.sortOrder
        val priceAfterDiscount = price - priceDiscount
        // Example: price 100, sortOrder 20 and pointsUsed 50 give 80 after discount and 30
        // remaining, so the points row shows 30 and the images go grey. With pointsUsed 90 the
        // result is -10, and the row hides.
        val remainingPoints = price - priceDiscount - pointsUsed

        viewHolder.boundProduct = product

        viewHolder.apply {
            titleText.text = product.title

            when {
                remainingPoints > 0 -> {
                    pointsRow.visibility = View.VISIBLE
                    val text = itemView.context.getString(R.string.total_points_used_remaining_points)
                    pointsUsedText.text = text.replace("{point}", remainingPoints.toString())
                    pointsText.setTextColor(itemView.context.resolveColor(R.color.colorBlack))
                    // The grey filter is applied in this branch and cleared in the other one.
                    setGrayscale(imageView)
                    setGrayscale(pointsIcon)
                }

                else -> {
                    pointsRow.visibility = View.GONE
                    imageView.clearColorFilter()
                    pointsIcon.clearColorFilter()
                }
            }

            // Configures the request, then hands the builder itself to ImageLoader inside apply.
            ImageRequestBuilder().apply {
                with(viewHolder.itemView.context)
                placeholder(viewHolder.placeholderImage)
                url(product.imagePath)
                radius(20)
                into(imageView)
                ImageLoader.load(this)
            }

            // Shows 80 in the example above when sortOrder is positive, and the full price
            // otherwise.
            pointsText.text =
                viewHolder.itemView.resources.getString(R.string.product_price_point)
                    .replace("{point}", if (priceDiscount > 0) priceAfterDiscount.toString() else price.toString())

            // ORing the flag is idempotent, so repeated binds keep a single strike-through.
            oldPriceText.paintFlags = oldPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceText.text =
                viewHolder.itemView.resources.getString(R.string.product_price_point)
                    .replace("{point}", price.toString())

            // The struck-out full price appears only beside a reduced one.
            oldPriceText.visibility = when {
                priceDiscount > 0 -> {
                    View.VISIBLE
                }

                else -> {
                    View.GONE
                }
            }
        }
    }
}

package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderProductBinding
import app.format.CurrencyConfig
import app.parcel.ImageLoader
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.imageloader.ImageRequestBuilder

/**
 * Binds an order's products into rows. Each row loads its image when a path exists and shows the
 * name, quantity and prices in the product's currency. It then shows either a nested list of child
 * products or the additional-names text. items must be assigned before the RecyclerView asks for
 * the count, or reading the lateinit property throws.
 */
class OrderProductAdapter : RecyclerView.Adapter<OrderProductViewHolder>() {
    lateinit var items: List<OrderModel.Product>

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductViewHolder {
        val binding = OrderProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderProductViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: OrderProductViewHolder,
        position: Int
    ) {
        val item = items[position]
        holder.apply {
            product = item
        }
        val imagePath = holder.product.imagePath
        // An empty path skips the image request, and the image view is cleared so a recycled
        // holder does not keep the image it showed before.
        if (imagePath.isNotEmpty()) {
            val request = ImageRequestBuilder()
            request.setContext(holder.binding.root.context)
            request.setUrl(holder.product.imagePath)
            request.cornerRadius = 10
            request.into(holder.imageView)
            ImageLoader.load(request)
        } else {
            holder.imageView.setImageDrawable(null)
        }

        with(holder.product) {
            val realPrice = realPrice
            val price = discountAmount
            // discountAmount is shown as the price. For example, realPrice 30000 and
            // discountAmount 25000 make isDiscounted true, so both prices show; equal values hide
            // realPriceView.
            val isDiscounted = price < realPrice
            val currency = currency.countryCurrencyLabel

            holder.nameView.text = name
            holder.realPriceView.text = CurrencyConfig.formatPrice(currency, realPrice)

            holder.priceView.text = CurrencyConfig.formatPrice(currency, price)

            holder.quantityView.text = quantity.toString()
            holder.realPriceView.visibility = if (isDiscounted) View.VISIBLE else View.GONE

            // Each branch sets both views' visibility, so a recycled holder never keeps the other
            // layout; a new OrderChildProductAdapter is made on every bind.
            if (childProductList.isNotEmpty()) {
                holder.additionalTextView.visibility = View.GONE
                holder.childProductLayout.visibility = View.VISIBLE
                holder.childProductLayout.adapter = OrderChildProductAdapter(holder.binding.root.context, holder.product.childProductList)
            } else {
                holder.additionalTextView.visibility = View.VISIBLE
                holder.childProductLayout.visibility = View.GONE
                holder.additionalTextView.text = holder.product.additionalNames
            }
        }

    }

}

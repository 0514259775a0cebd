package app.adapter

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.purchasable.PurchasableModel
import coffee.fore2.fore.imageloader.ImageLoaderManager
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import currency.IDRFormat
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The package cards of the package list, one ViewPager2 page each: the package's image, name and
 * price. A tap on a card chooses its package ([itemClickSubject]); a tap on the name asks for the
 * package's description ([itemActionSubject]). While [selectedQuantity] is above 0 (the vouchers
 * of the active package the user still holds), each card shows that count.
 */
class ItemAdapter(var items: List<PurchasableModel>) : RecyclerView.Adapter<ItemAdapter.PackageHolder>() {
    var selectedQuantity = 0
    val itemClickSubject: PublishSubject<Any> = PublishSubject.create()
    val itemActionSubject: PublishSubject<Any> = PublishSubject.create()

    class PackageHolder(
        val card: CardView,
        val image: ImageView,
        val name: TextView,
        val price: TextView,
        val quantity: TextView,
    ) : RecyclerView.ViewHolder(card) {
        var model: PurchasableModel? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageHolder {
        val context = parent.context
        val card = CardView(context).apply {
            // ViewPager2 pages must fill the pager.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val image = ImageView(context).apply { adjustViewBounds = true }
        val name = TextView(context)
        val price = TextView(context)
        val quantity = TextView(context).apply { gravity = Gravity.END }
        column.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        column.addView(name)
        column.addView(price)
        column.addView(quantity)
        card.addView(column)
        val holder = PackageHolder(card, image, name, price, quantity)
        card.setOnClickListener { holder.model?.let { itemClickSubject.onNext(it) } }
        name.setOnClickListener { holder.model?.let { itemActionSubject.onNext(it) } }
        return holder
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PackageHolder, position: Int) {
        val model = items[position]
        holder.model = model
        holder.name.text = model.name
        holder.price.text = IDRFormat(model.price)
        holder.quantity.visibility = if (selectedQuantity > 0) View.VISIBLE else View.GONE
        holder.quantity.text = "x$selectedQuantity"
        ImageLoaderManager.load(ImageRequestBuilder().context(holder.card.context).url(model.image).into(holder.image))
    }
}

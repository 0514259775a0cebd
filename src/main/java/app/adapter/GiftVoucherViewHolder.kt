/*
 * Holds one gift voucher card's views, taken from the binding so the adapter can bind without
 * lookups, and the GiftVoucherProductModel last bound to it.
 */
package app.adapter

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.databinding.CheckoutBinding
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel

class GiftVoucherViewHolder(binding: CheckoutBinding) :
        RecyclerView.ViewHolder(binding.root as CardView) {
    val cardView = binding.cardView as CardView
    val selectedBg = binding.selectedBg as ImageView
    val giftName = binding.giftNameText as TextView
    val realPrice = binding.realPriceText as TextView
    val price = binding.priceText as TextView
    val bestValueIndicator = binding.giftBestValueIndicator as FrameLayout
    var giftModel: GiftVoucherProductModel? = null

    init {
        selectedBg.visibility = View.GONE
        // The strike-through is ORed into the existing paint flags once, at creation. Binds only
        // change visibility, so the strike-through stays for every voucher this holder shows.
        realPrice.paintFlags =
                realPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}

/*
 * Holds the text and image views of one voucher row, taken once from the binding when the holder
 * is constructed, and exposes them again under a second set of names.
 */
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.databinding.VoucherRowBinding
/**
 * Each alias getter returns the same view instance as its backing field, so text set through
 * either name changes the same row.
 */
class VoucherViewHolder(binding: VoucherRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val iconView: ImageView = binding.icon
    val nameView: TextView = binding.voucherName
    val countView: TextView = binding.voucherCount
    val descView: TextView = binding.voucherDesc
    val textView: TextView = binding.voucherText

    /** The names the subscription benefit list (MultiViewAdapter's voucher kind) uses. */
    val voucherName: TextView get() = nameView
    val countTicket: TextView get() = countView
    val tvDescription: TextView get() = descView
    val tvVoucherLabel: TextView get() = textView
    val imgTicket: ImageView get() = iconView
}

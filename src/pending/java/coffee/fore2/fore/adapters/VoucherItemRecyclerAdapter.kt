/*
 * Shows vouchers, leaving out hidden ones, and marks as selected the voucher whose code equals the
 * stored code string. setVouchers filters and stores the list, setSelectedVoucherCodes stores the
 * code, and both refresh every row. Each holder keeps the voucher it last bound, so its use and
 * detail buttons publish that voucher on the two subjects.
 */
package coffee.fore2.fore.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.VoucherModel
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import base.BaseRecyclerAdapter
import views.VoucherItemView

class VoucherItemRecyclerAdapter(var selectable: Boolean, private var lastSeenServerCalendar: Calendar): BaseRecyclerAdapter() {

    private var vouchers: List<VoucherModel> = emptyList()
    private var selectedVoucherCodes: String = ""
    val onUseClick: PublishSubject<VoucherModel> = PublishSubject.create()
    val onRequestDetailClick: PublishSubject<VoucherModel> = PublishSubject.create()

    class VoucherItemViewHolder(val binding: VoucherItemView): RecyclerView.ViewHolder(binding.root) {
        lateinit var voucher: VoucherModel
        var selectable: Boolean = false
    }

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VoucherItemView(parent)

        val holder = VoucherItemViewHolder(binding)

        // The listeners read holder.voucher when clicked, so a recycled holder reports the voucher
        // it currently shows.
        holder.binding.useButton.setOnClickListener { onUseClick.onNext(holder.voucher) }
        holder.binding.detailButton.setOnClickListener { onRequestDetailClick.onNext(holder.voucher) }

        // Copied once at creation, so later changes to the adapter's selectable reach only new
        // holders.
        holder.selectable = selectable

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return vouchers.count()
    }

    override fun onBindViewHolder(holderParent: RecyclerView.ViewHolder, position: Int) {
        if (holderParent !is VoucherItemViewHolder) {
            return
        }

        val voucher = vouchers[position]
        // Selection is exact string equality between the voucher code and the stored code.
        val selected = vouchers[position].code == this.selectedVoucherCodes

        holderParent.voucher = voucher
        holderParent.binding.selectable = holderParent.selectable
        holderParent.binding.bind(voucher, selected)
    }

    fun setSelectedVoucherCodes(codes: String) {
        this.selectedVoucherCodes = codes
        notifyDataSetChanged()
    }

    fun setVouchers(vouchers: List<VoucherModel>) {
        val filtered = ArrayList<VoucherModel>()

        // Order is kept, and positions refer to this filtered list.
        vouchers.forEach {
            if (!it.hidden) {
                filtered.add(it)
            }
        }

        this.vouchers = filtered
        notifyDataSetChanged()
    }
}

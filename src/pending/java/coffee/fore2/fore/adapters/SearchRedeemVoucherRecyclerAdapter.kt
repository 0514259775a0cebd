/*
 * Shows found vouchers plus a back-to-list row, through BaseRecyclerAdapter's content hooks. Any
 * ListItem with a voucher becomes a VOUCHER_ITEM row, and any item without one becomes
 * BACK_TO_LIST_ITEM. createContentViewHolder wires the buttons to the three subjects once per
 * holder. bindContentViewHolder stores the bound voucher on the holder, so those listeners send
 * the row's current voucher.
 */
package coffee.fore2.fore.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.data.model.VoucherModel
import databinding.ItemVoucherBinding
import recycler.BaseRecyclerAdapter
import models.ListItem
import ui.VoucherItemView
import io.reactivex.rxjava3.subjects.PublishSubject

class SearchRedeemVoucherRecyclerAdapter : BaseRecyclerAdapter() {

    var vouchers: List<ListItem> = listOf()

    val voucherUseSubject: PublishSubject<VoucherModel> = PublishSubject.create()
    val voucherDetailSubject: PublishSubject<VoucherModel> = PublishSubject.create()
    val backToListSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun getContentItemCount(): Int {
        return vouchers.size
    }

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            VOUCHER_ITEM -> {
                holder as VoucherItemViewHolder
                // The VOUCHER_ITEM type means voucher was non-null when the type was chosen, so
                // the !! holds while the list is unchanged.
                val item = vouchers[i].voucher!!
                // Must be set before any click: reading the lateinit voucher before the first bind
                // throws UninitializedPropertyAccessException.
                holder.voucher = item
                holder.view.setVoucher(item, false)
            }
            BACK_TO_LIST_ITEM -> {
                holder as BackToListViewHolder
                // The row shows no data, but its entry is still required to be present
                vouchers[i].unassignedVoucher!!
            }
        }
    }

    override fun getContentItemViewType(i: Int): Int {
        // An item with a voucher gives 1, and one with voucher null gives 2, whatever its
        // unassignedVoucher holds.
        return if (vouchers[i].voucher != null) {
            VOUCHER_ITEM
        } else {
            BACK_TO_LIST_ITEM
        }
    }

    override fun createContentViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            BACK_TO_LIST_ITEM -> {
                // Inflates the whole voucher binding but keeps only its backToVoucherList view.
                BackToListViewHolder(
                    ItemVoucherBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ).apply {
                    backToVoucherList.setOnClickListener {
                        backToListSubject.onNext(Unit)
                    }
                }
            }
            else -> {
                val viewHolder = VoucherItemViewHolder(
                    VoucherItemView(
                        parent
                    )
                )
                // Reads viewHolder.voucher at click time, so a recycled holder sends the voucher
                // it was last bound to.
                viewHolder.view.useButton.setOnClickListener {
                    voucherUseSubject.onNext(viewHolder.voucher)
                }
                viewHolder.view.detailButton.setOnClickListener {
                    voucherDetailSubject.onNext(viewHolder.voucher)
                }
                viewHolder
            }
        }
    }

    class VoucherItemViewHolder(val view: VoucherItemView) : RecyclerView.ViewHolder(view.root) {
        lateinit var voucher: VoucherModel
    }

    class BackToListViewHolder(binding : ItemVoucherBinding) : RecyclerView.ViewHolder(binding.root) {
        val backToVoucherList = binding.backToVoucherList
    }

    companion object {
        private const val VOUCHER_ITEM = 1
        private const val BACK_TO_LIST_ITEM = 2
    }
}

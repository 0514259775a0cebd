/*
 * List adapter that shows each voucher usage as a row, with the voucher name on the left and the
 * quantity on the right, e.g. quantity 3 shows as 3x. It keeps a reference to the list it was
 * built with, so changes to that list appear after notifyDataSetChanged. getItemId returns the
 * voucher's id. getView inflates a row on every call and checks both text views, throwing with the
 * resource name of the first one that is missing.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.StoreScheduleBinding
import views.ViewFinder
import coffee.fore2.fore.data.model.OrderModel

internal class VoucherUsageAdapter(context: Context, voucherUsageList: MutableList<OrderModel.VoucherUsage>) :
    BaseAdapter() {

    val usages = voucherUsageList
    val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return usages.size
    }

    override fun getItem(position: Int): Any {
        return usages[position]
    }

    override fun getItemId(position: Int): Long {
        return usages[position].voucher.id
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View? {
        // The passed-in view is not reused; each call inflates a new row.
        val root = inflater.inflate(2131559227, viewGroup, false)
        var missingId = 2131365965
        // missingId names the lookup in progress, so the exception reports the first absent child.
        val leftText = ViewFinder.findChildViewById(2131365965, root) as TextView?
        if (leftText != null) {
            missingId = 2131365966
            val rightText = ViewFinder.findChildViewById(2131365966, root) as TextView?
            if (rightText != null) {
                // The root is cast to LinearLayout without a check; a root of another class throws
                // ClassCastException.
                val layout = root as LinearLayout
                StoreScheduleBinding(layout, leftText, rightText)
                leftText.text = usages[position].voucher.name
                rightText.text = "${usages[position].quantity}x"

                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}

/*
 * Supplies the rows of an adapter-backed list of an order's child products, each showing the
 * product name and, when present, its additional names. Every getView call inflates a fresh row
 * and looks up its two text views by id; if either is missing, the call throws
 * NullPointerException naming the missing view's resource.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.SettingsBinding
import views.ViewFinder
import coffee.fore2.fore.data.model.OrderModel

class OrderChildProductAdapter(context: Context, val childProductList: List<OrderModel.Product>) : BaseAdapter() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return childProductList.size
    }

    override fun getItem(position: Int): Any {
        return childProductList[position]
    }

    /**
     * Row ids are the products' own ids, so two products with the same id share an item id.
     */
    override fun getItemId(position: Int): Long {
        return childProductList[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is never reused, so each call costs a full inflation.
        val view = inflater.inflate(2131558936, parent, false)
        // Id reported when a required child view is missing
        var missingId = 2131364327
        val additionalName = ViewFinder.findChildViewById(2131364327, view) as TextView?
        if (additionalName != null) {
            missingId = 2131364328
            val productName = ViewFinder.findChildViewById(2131364328, view) as TextView?
            if (productName != null) {
                val layout = view as LinearLayout
                SettingsBinding(layout, additionalName, productName, 14)
                productName.text = childProductList[position].name
                val additionalNames = childProductList[position].additionalNames
                // An empty additionalNames string hides its view so it leaves no gap.
                additionalName.visibility = if (additionalNames.isNotEmpty()) View.VISIBLE else View.GONE
                additionalName.text = additionalNames

                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

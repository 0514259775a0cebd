package ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.uiparts.CountrySelectionCellV2

/**
 * The country list of the country modal: one cell per country, the selected one checked. A tap
 * selects that country and reports it to [onCountrySelected].
 */
class CountrySelectAdapter(private val context: Context) :
    RecyclerView.Adapter<CountrySelectAdapter.CountryHolder>() {

    class CountryHolder(val cell: CountrySelectionCellV2) : RecyclerView.ViewHolder(cell)

    private val countries = ArrayList<CountryModel>()

    /** The position of the selected country; -1 selects none. */
    private var selectedPosition = -1

    var onCountrySelected: ((CountryModel) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setCountries(items: List<CountryModel>) {
        countries.clear()
        countries.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
        val cell = CountrySelectionCellV2(context)
        cell.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return CountryHolder(cell)
    }

    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        val country = countries[position]
        val cell = holder.cell
        cell.set(country.image, country.name)
        val selected = position == selectedPosition
        cell.checkImageView.visibility = if (selected) View.VISIBLE else View.GONE
        if (selected) {
            cell.parentLayout.setBackgroundResource(R.drawable.order_type_item_background_selected)
        } else {
            cell.parentLayout.background = null
        }
        cell.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                setSelectedPosition(index)
                onCountrySelected?.invoke(countries[index])
            }
        }
    }
}

package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CountryModel

/**
 * Builds a fresh cell per row without reusing the recycled view, so getView always returns a new
 * cell.
 */
class CountryAdapter(val context: Context, val useV2Cells: Boolean = true) : BaseAdapter() {
    val countries = ArrayList<CountryModel>()
    /**
     * -1 means no selection, so no row shows the check icon.
     */
    var selectedPosition = -1
    var onCountrySelected: Function1<CountryModel, Unit>? = null;
    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Any = countries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        return if (useV2Cells) {
            CountrySelectionCellV2(context).apply {
                val country = countries[position]
                set(country.image, country.name)
                if (selectedPosition == position) {
                    checkIcon.visibility = View.VISIBLE
                    // Only V2 cells also get the selected background.
                    container.setBackgroundResource(R.drawable.order_type_item_background_selected)
                }
                // The last argument tells the shared click listener which adapter kind it serves.
                setOnClickListener(CountrySelectClickListener(this@CountryAdapter, position, country, 0))
            }
        } else {
            CountrySelectionCell(context).apply {
                val country = countries[position]
                set(country.image, country.name)
                if (selectedPosition == position) {
                    checkIcon.visibility = View.VISIBLE
                }
                setOnClickListener(CountrySelectClickListener(this@CountryAdapter, position, country, 1))
            }
        }
    }

}

/*
 * A list adapter over countries with one selected row, tracked by index. setElements replaces the
 * list and clears the selection, and setSelectedCountry finds a row by its alpha-3 code. getView
 * builds a new cell on every call. It uses either the V2 or the older cell type, marks the
 * selected row, and gives each cell a click listener with mode 0 or 1.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CountryModel

class CountryAdapter(val context: Context, val useV2Cells: Boolean = true) : BaseAdapter() {
    val countries = ArrayList<CountryModel>()
    /**
     * -1 means no row is selected. dataSelected then returns null, because getOrNull gives null
     * for any out-of-range index.
     */
    @JvmField var selectedPosition = -1
    @JvmField var onCountrySelected: Function1<CountryModel, Unit>? = null;
    /**
     * The country of the selected row, or null while none is selected.
     */
    val dataSelected: CountryModel?
        get() = countries.getOrNull(selectedPosition)

    override fun getCount(): Int = countries.size

    /**
     * Shows the countries, with none selected.
     */
    fun setElements(items: List<CountryModel>) {
        countries.clear()
        countries.addAll(items)
        // A selection index from the old list would point at the wrong row, so it is cleared.
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Shows the countries, with the one of the given ISO 3166 alpha-3 code selected.
     */
    fun setItems(items: List<CountryModel>, selectedCodeIso3: String) {
        // setElements resets the selection to -1 first, so an unknown code leaves no row selected.
        setElements(items)
        setSelectedCountry(selectedCodeIso3)
    }

    /**
     * Selects the row of the given ISO 3166 alpha-3 code; an unknown code selects none.
     */
    fun setSelectedCountry(codeIso3: String) {
        // indexOfFirst gives -1 when no code matches, and the first match when codes repeat.
        selectedPosition = countries.indexOfFirst { it.codeIso3 == codeIso3 }
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any = countries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The recycled view argument is ignored, so each call inflates a new cell.
     */
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        return if (useV2Cells) {
            CountrySelectionCellV2(context).apply {
                val country = countries[position]
                set(country.image, country.name)
                if (selectedPosition == position) {
                    checkImageView.visibility = View.VISIBLE
                    parentLayout.setBackgroundResource(R.drawable.order_type_item_background_selected)
                }
                setOnClickListener(CountrySelectClickListener(this@CountryAdapter, position, country, 0))
            }
        } else {
            CountrySelectionCell(context).apply {
                val country = countries[position]
                set(country.image, country.name)
                if (selectedPosition == position) {
                    checkImageView.visibility = View.VISIBLE
                }
                setOnClickListener(CountrySelectClickListener(this@CountryAdapter, position, country, 1))
            }
        }
    }

}

/*
 * An adapter that lists each country as its phone code followed by its name in parentheses. It has
 * no setters, so callers fill countries and set selectedPosition directly and then notify the
 * adapter. The selected row shows its check icon and a bold name, and every row's click goes to
 * CountrySelectClickListener in mode 2.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.uiparts.quickLogin.MultiCaseFunction1

class CountryCodeAdapter(val context: Context) : BaseAdapter() {
    val countries = ArrayList<CountryModel>()
    @JvmField var selectedPosition = -1
    @JvmField var listener: MultiCaseFunction1? = null;
    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Any = countries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
        return CountrySelectionCell(context).apply {
            val country = countries[position]
            val code: String = country.phoneCode + " (" + country.name + ")"
            set(country.image, code)
            if (selectedPosition == position) {
                checkIcon.visibility = View.VISIBLE
                nameText.setTypeface(null, Typeface.BOLD)
            }
            setOnClickListener(CountrySelectClickListener(this@CountryCodeAdapter, position, country, 2))
        }
    }

}

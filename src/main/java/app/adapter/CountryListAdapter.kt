/*
 * Shows a country list in a RecyclerView where each row is either a section header or a selectable
 * country with its phone code, and backs a fast-scroll index of "#" and A to Z. updateCountries or
 * setItems store the list and the selected country, then redraw every row, and onBindViewHolder
 * marks the row whose countryId matches the selection. getSections works out where each letter
 * first appears and stores it in sectionPositions, which getPositionForSection then reads, so
 * getSections has to run first. Taps on a country row are sent out through selectionSubject.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultiLayoutBinding
import app.model.CountryRadioItemModel
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.uiparts.CountryRadioItem
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import app.callbacks.DateUtils
import views.ViewFinder

class CountryListAdapter() : RecyclerView.Adapter<CountryItemViewHolder>(), SectionIndexer {

    private var countries: List<CountryModel> = emptyList()
    /**
     * Row where each of the 27 sections starts, in getSections order; 0 means no row was found,
     * and the list is null until getSections runs.
     */
    private var sectionPositions: ArrayList<Int>? = null
    private var selectedCountry = CountryModel()
    private var selectedIndex: Int = 2

    /**
     * Emits the country of a tapped row; as a PublishSubject it passes on only taps made after a
     * subscriber subscribes.
     */
    val selectionSubject: PublishSubject<CountryModel> = PublishSubject.create()

    /** Shows [list], keeping the selected country and position. */
    fun setItems(list: List<CountryModel>) = updateCountries(list, selectedCountry, selectedIndex)

    fun updateCountries(
        list: List<CountryModel>,
        country: CountryModel,
        selectionIndex: Int
    ) {
        countries = list
        selectedCountry = country
        selectedIndex = selectionIndex
        // Redraws all rows, so the selection mark follows the new list and selection.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = countries.size

    override fun getPositionForSection(section: Int): Int {
        // Throws if getSections has not filled sectionPositions yet.
        if (sectionPositions!![section] != 0) {
            return sectionPositions!![section]
        } else {
            // Empty section: fall back to the closest preceding section that has entries
            var list = sectionPositions!!.slice(0..section).distinct().toMutableList()
            // For example, starts [0, 0, 5, 0] and section 3 give slice [0, 0, 5, 0], distinct [0,
            // 5], and removing the value 0 leaves [5], so row 5; if every earlier start is 0 the
            // result is 0.
            if (list.size > 1) {
                list.remove(0)
            }
            return list.last()
        }
    }

    override fun getSectionForPosition(position: Int): Int = 0

    override fun getSections(): Array<out Any> {
        // The sections are "#" followed by A to Z, 27 in all, in the same order as
        // sectionPositions.
        val groupedItems = ArrayList<String>(27)
        // Rebuilt on each call, so the positions match the current list.
        sectionPositions = ArrayList<Int>(27).apply { repeat(27) { add(0) } }
        groupedItems.add("#")

        for (c in 65..90) {
            groupedItems.add(c.toChar().toString().uppercase(Locale.ROOT))
        }

        val delimiters = ArrayList<String>(26)
        // Every row is scanned, so each letter's section start is its first row in the list.
        for (i in 0 until countries.size) {
            val e = countries.getOrNull(i)
            // A missing country or empty name counts as "A". A first character outside A to Z
            // counts as "#".
            val firstChar = e?.name?.getOrNull(0)?.toString()?.uppercase(Locale.ROOT) ?: "A"
            val defaultChar = if (groupedItems.contains(firstChar)) firstChar else "#"
            // delimiters holds the letters already placed, so only a letter's first row is
            // recorded: for "Albania", "Algeria", "Brazil", A gets 0 and B gets 2.
            if (!delimiters.contains(defaultChar)) {
                delimiters.add(defaultChar)

                sectionPositions!![groupedItems.indexOf(defaultChar)] = i
            }
        }

        return groupedItems.toTypedArray()
    }

    /**
     * Inflates the row layout and looks up the country item and the header text; missingId tracks
     * which lookup is under way, so the exception names the view that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryItemViewHolder {
        val view = DateUtils.inflate(parent, "parent", 2131558557, parent, false)
        var missingId = 2131362973
        val countryRadioItem = ViewFinder.findChildViewById(2131362973, view) as CountryRadioItem?
        if (countryRadioItem != null) {
            missingId = 2131365155
            val segmentTitle = ViewFinder.findChildViewById(2131365155, view) as TextView?
            if (segmentTitle != null) {
                val layout = view as ConstraintLayout
                MultiLayoutBinding(layout, countryRadioItem, segmentTitle, 13)
                val holder = CountryItemViewHolder(layout)
                holder.countryItem = countryRadioItem
                holder.dividerText = segmentTitle
                val listener: (CountryModel) -> Unit = { selectionSubject.onNext(it) }
                // Section headers are not selectable
                if (!holder.data?.segmentTitle.isNullOrEmpty()) {
                    return holder
                }
                // The tap reads holder.data when it happens, so it publishes whichever country is
                // bound to the holder at that moment.
                holder.countryItem.setOnClickListener { holder.data?.let(listener) }
                return holder
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: CountryItemViewHolder, position: Int) {
        // Throws if position is outside the list.
        val model = countries[position]
        val selectedModel = selectedCountry
        holder.data = model
        val sectionName = model.segmentTitle
        with(holder) {
            // Rows with a segment title are headers: only the title shows, and the country item is
            // hidden.
            if (!sectionName.isNullOrEmpty()) {
                dividerText.visibility = View.VISIBLE
                countryItem.visibility = View.GONE
                dividerText.text = model.segmentTitle
            } else {
                countryItem.visibility = View.VISIBLE
                dividerText.visibility = View.GONE
                // Matching is by countryId alone, so the selected country stays marked even when
                // the list holds new model objects.
                val isSelected = model.countryId == selectedModel.countryId
                countryItem.setDataAndUpdateView(
                    CountryRadioItemModel(
                        model.name,
                        model.name,
                        model.phoneCode,
                        isSelected
                    )
                )
            }
        }
    }

}

/*
 * A country picker view that inflates its layout into itself, feeds a country adapter and reports
 * the choice through callbacks. Callers pass the list to setCountries, which preselects the entry
 * whose phone code equals selectedCountry. They then register a confirm listener, which receives
 * selectedCountry and countryCode. The back button forwards to onClickBackButton.
 */
package coffee.fore2.fore.uiparts.quickLogin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.uiparts.CountryCodeAdapter
import coffee.fore2.fore.databinding.ModalSelectCountryViewBinding
class ModalSelectCountryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    selectedCountry: String = "",
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var countryCode: String? = null

    private val countryAdapter: CountryCodeAdapter = CountryCodeAdapter(context)

    var onClickBackButton: (() -> Unit)? = null

    var selectedCountry: String

    private val confirmButton: MaterialButton

    init {
        // Assigned first because the property has no initializer, and setCountries matches entries
        // against it.
        this.selectedCountry = selectedCountry
        // content is attached as a child of this view
        val contentBinding = ModalSelectCountryViewBinding.inflate(LayoutInflater.from(context), this, true)
        this.confirmButton = contentBinding.confirmCountry

        contentBinding.listCountries.adapter = countryAdapter

        countryAdapter.listener = MultiCaseFunction1(this, 0)

        contentBinding.buttonBackCountry.setOnClickListener {
            this.onClickBackButton?.invoke()
        }
    }

    fun setButtonClickListener(clickListener: ((String, String) -> Unit)) {
        confirmButton.setOnClickListener {
            // A null countryCode is passed as an empty string, and each call replaces the previous
            // listener.
            clickListener.invoke(selectedCountry, countryCode ?: "")
        }
    }

    /**
     * The JVM name avoids a clash with the generated setter of onClickBackButton, which has the
     * same signature.
     */
    @JvmName("setOnClickBackButtonListener") fun setOnClickBackButton(listener: () -> Unit) { onClickBackButton = listener }

    fun setCountries(countries: List<CountryModel>) {
        // find index of selectedCountry from list
        val index = countries.indexOfFirst { it.phoneCode == selectedCountry }

        // The index comes from the incoming list, which becomes the adapter's list here, so it
        // stays valid for the lookups below.
        countryAdapter.countries.clear()
        countryAdapter.countries.addAll(countries)
        countryAdapter.notifyDataSetChanged()

        // Stays -1 when no entry's phone code matches.
        countryAdapter.selectedPosition = index

        // Example: with phone codes [+62, +65] and selectedCountry +65, index is 1 and the
        // listener gets the second entry; with no match, nothing is invoked.
        if (index >= 0 && countryAdapter.countries.size > index) {
            val country = countryAdapter.countries[index]
            countryAdapter.listener?.invoke(country)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}

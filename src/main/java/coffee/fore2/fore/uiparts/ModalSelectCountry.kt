/*
 * Shows a country list in a bottom modal, preselects the current country, and on a tap records the
 * new id and may switch the app language. init binds the views, gives the countries to
 * CountrySelectAdapter, marks the row that matches selectedCountryId and installs the tap
 * callback. The button only dismisses the modal.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.viewmodel.LanguageSelectionViewModel
import com.google.android.material.button.MaterialButton
import databinding.ModalSelectCountryBinding
import ui.CountrySelectAdapter
import ui.ModalBase

class ModalSelectCountry(
    context: Context,
    private val countries: List<CountryModel>,
    var selectedCountryId: Int,
    private val languageViewModel: LanguageSelectionViewModel
) : ModalBase(context = context, isToLookStoreCard = true) {
    companion object {
        const val SELECT_COUNTRY_UNUSED_FLAG = 0
    }

    private val titleText: TextView
    private val button: MaterialButton
    private val countryAdapter = CountrySelectAdapter(context)

    init {
        val binding = ModalSelectCountryBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        titleText = binding.title
        button = binding.button

        binding.countryList.adapter = countryAdapter

        button.setOnClickListener {
            dismiss()
        }

        // indexOfFirst yields -1 when no country has selectedCountryId, and that -1 is passed to
        // the adapter unchanged.
        val selectedIndex = countries.indexOfFirst {
            it.id == selectedCountryId
        }
        countryAdapter.setCountries(countries)
        countryAdapter.setSelectedPosition(selectedIndex)

        // Only the default languages "in" and "en" update the view model. Any other value changes
        // only selectedCountryId.
        countryAdapter.onCountrySelected = {
            selectedCountryId = it.id
            when(it.defaultLanguage) {
                "in" -> languageViewModel.setLanguageCode("in")
                "en" -> languageViewModel.setLanguageCode("en")
            }
        }

    }

    override fun getTitle(): String = titleText.text.toString()
    override fun getSubtitle(): String = ""
    override fun getScreenName(): String = "Info"

    override fun getExtra(): Map<String, String> = mutableMapOf<String, String>().also {
        // Reads the repository's selected country rather than selectedCountryId, so a tap in this
        // modal does not show up here by itself.
        it["current_country"] = CountryRepository.selectedCountry.name
        it["country_list"] = countries.joinToString { it.name }
    }
}

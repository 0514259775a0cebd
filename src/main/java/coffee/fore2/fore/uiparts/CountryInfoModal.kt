package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.databinding.CountryInfoDialogBinding
import coffee.fore2.fore.screens.payments.PaymentActionHandler
import coffee.fore2.fore.viewmodel.LanguageViewModel

class CountryInfoModal(
    context: Context,
    val countries: List<CountryModel>,
    var selectedIndex: Int,
    val languageViewModel: LanguageViewModel) : BaseBottomSheetDialog(context, false, true) {

    override fun getAuthToken(): String
        = "Info"
    val adapter = CountryAdapter(context)
    /**
     * Reads the repository's selected country on every access, so it reflects the latest selection
     * rather than the one at creation.
     */
    override fun getHeaders(): Map<String, String>
        = mapOf(
            "current_country" to CountryRepository.selectedCountry.codeIso2,
            "country_list" to countries.joinToString { it.codeIso2 }
        )
    /**
     * Taken from the title view on each access, so it follows whatever the title currently shows.
     */
    override fun getBaseUrl(): String
        = titleText.text.toString()

    val titleText: TextView
    val closeButton: MaterialButton

    init {
        val binding = CountryInfoDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        titleText = binding.selectedCountryTitle
        closeButton = binding.closeButton

        binding.countryList.adapter = adapter
        closeButton.setOnClickListener {
            this@CountryInfoModal.dismiss()
        }

        // Position of the country whose id matches the current one, or -1 if none does
        val countryCodeIndex = countries.indexOfFirst {
            it.countryId == selectedIndex
        }
        // Elements are set before the selected position so the position applies to the new list.
        // (Inside apply, countries alone is the adapter's own list, which setElements empties.)
        adapter.apply {
            setElements(this@CountryInfoModal.countries)
            selectedPosition = countryCodeIndex
        }
        adapter.onCountrySelected = PaymentActionHandler(this, 26)
    }

    override fun getLocale(): String
        = ""

    /** Closes the modal once a country has been chosen (the screen then restarts). */
    fun onClose() = dismiss()
}

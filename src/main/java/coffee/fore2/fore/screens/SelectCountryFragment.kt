/*
 * Lets the user pick a country from the list held by CountryViewModel and confirm it.
 * onViewCreated reads the from_setting argument, binds the views, sets up the header, wires the
 * adapter and confirm button, and only then observes the country list. Each emission runs getList,
 * which relabels the countries in the selected language and marks the repository's selected
 * country. Confirming hands the adapter's selection to AppContextViewModel, then either navigates
 * up or moves on to registration complete.
 */
package coffee.fore2.fore.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.databinding.FragmentRegionBinding
import coffee.fore2.fore.uiparts.CountryAdapter
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.AppContextViewModel
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.LanguageViewModel
import com.google.android.material.button.MaterialButton
import java.util.Locale

class SelectCountryFragment: BaseFragment(false) {
    private lateinit var header: HeaderBarSeamless
    private lateinit var countryList: ListView
    lateinit var confirmButton: MaterialButton
    private lateinit var titleTextView: TextView
    lateinit var selectCountryAdapter: CountryAdapter
    /**
     * Read from the "from_setting" argument. When true, the header gets a back arrow and
     * confirming navigates up. When false, confirming navigates to registration complete.
     */
    var fromSetting =  false
    val settingsViewModel: LanguageViewModel by activityViewModels()
    val countryViewModel: CountryViewModel by activityViewModels()
    val regionViewModel: AppContextViewModel by activityViewModels()
    var searchQuery: String = ""

    /**
     * Rebuilds the adapter contents from the current country list. Returns early on a null or
     * empty list, which leaves the adapter and the button label unchanged.
     */
    private fun getList() {
        val countryList = countryViewModel.countries.value ?: emptyList()
        if (countryList.isEmpty()) {
            return
        }

        val countryModel =  CountryRepository.selectedCountry
        // Copies each model with only its name replaced, so the codes the adapter and confirm
        // handler use stay as received.
        val countries = countryList.map { country ->
            val customNameThisLang =  countryNameIn(LanguageHelper.selectedLanguage, country)
            country.copy(name = customNameThisLang)
        }

        selectCountryAdapter.setItems(countries, countryModel.codeIso3)

        // If the label already has a space, its second space-separated word is kept, so a label "X
        // IDN" keeps "IDN" and a tapped country survives a list refresh. Otherwise the label shows
        // the repository's selected ISO3 code.
        if (confirmButton.text.contains(" ")) {
            confirmButton.text.split(" ")[1]
        } else {
            countryModel.codeIso3
        }.let { writeTextButton(it) }
    }

    /**
     * The country's name in the app's language, or the name the server gave when the system
     * knows none.
     */
    private fun countryNameIn(language: String, country: CountryModel): String =
        Locale("", country.codeIso2).getDisplayCountry(Locale(language)).ifEmpty { country.name }

    /**
     * Typed Any? and ignores the emitted value; getList rereads countries.value itself.
     */
    private val countriesObserver = Observer<Any?> {
        getList()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_region, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve argument if available
        arguments?.let { fromSetting = it.getBoolean("from_setting") }

        // Initialize binding
        val binding = FragmentRegionBinding.bind(view)
        header = binding.header
        countryList = binding.list
        confirmButton = binding.btnProceed
        titleTextView = binding.title

        // Set UI elements based on source
        if (fromSetting) {
            header.setLeftDrawable(requireContext().getDrawable(R.drawable.ic_arrow_left))
            header.setLeftOnClickListener {
                navigateUp()
            }
        } else {
            // Only on the registration path and outside Indonesia are the header, title and button
            // texts replaced. In the other cases they keep what the layout defines.
            if (!CountryRepository.isIndonesia()) {
                context?.let { ctx ->
                    header.setTitle(ctx.getString(R.string.select_country_title))
                    titleTextView.text = ctx.getString(R.string.where_you)
                    confirmButton.text = ctx.getString(R.string.confirm)
                }
            }
        }

        // Initialize adapter
        selectCountryAdapter = CountryAdapter(requireContext())
        // The adapter is set before the observer is registered at the end of onViewCreated,
        // because getList uses selectCountryAdapter and would fail on the uninitialised lateinit
        // otherwise.
        countryList.adapter = selectCountryAdapter

        // Handle country selection
        selectCountryAdapter.onCountrySelected = { country ->
            selectCountryAdapter.setSelectedCountry(country.codeIso3)

            // Update button text: it names the country just tapped
            writeTextButton(country.codeIso3)

            confirmButton.isEnabled = true
        }


        // Handle confirm button click
        confirmButton.setOnClickListener {
            // With no selection in the adapter, a click does nothing.
            val dataSelected =  selectCountryAdapter.dataSelected ?: return@setOnClickListener

            val country = dataSelected.name
            val countryCode = dataSelected.codeIso3

            // Stores the localized name that getList put into the model, together with the ISO3
            // code.
            regionViewModel.setCountry(country, countryCode)

            if (fromSetting) {
                findNavController().navigateUp()
            } else {
                findNavController().navigate(R.id.navigation_register_complete)
            }
        }

        // Observe country list changes
        countryViewModel.countries.observe(viewLifecycleOwner, countriesObserver)
    }



    /**
     * Sets the label to the proceed string, a space, then the given text. That shape is what
     * getList splits on. Skipped when the fragment has no context.
     */
    private fun writeTextButton(text: String) {
        context?.let { ctx ->
            confirmButton.text = "${ctx.getString(R.string.proceed)} $text"
        }
    }

    /**
     * Reports the ISO2 codes from countriesSource, or an empty list when it has no value, and the
     * default country's name, keyed by string resources.
     */
    override fun getScreenParams(): HashMap<String, Any> {
        val params = hashMapOf(
            getString(R.string.key_country_options) to (countryViewModel.countriesSource.value?.map { it.codeIso2 } ?: emptyList()),
            getString(R.string.key_default_country) to CountryRepository.defaultCountry.name
        )
        return params
    }

    override fun getScreenNameRes(): Int = R.string.select_country
}

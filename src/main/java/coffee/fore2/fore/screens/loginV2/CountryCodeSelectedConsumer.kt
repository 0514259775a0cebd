package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.utils.navigateUp
import io.reactivex.rxjava3.functions.Consumer

/**
 * A country picked on the country code screen becomes the country whose code the phone inputs
 * show, and the screen closes.
 */
class CountryCodeSelectedConsumer(private val fragment: CountryCodeSelectionFragment) : Consumer<CountryModel> {
    override fun accept(country: CountryModel) {
        fragment.viewModel.countrySource.value = country
        fragment.navigateUp()
    }
}

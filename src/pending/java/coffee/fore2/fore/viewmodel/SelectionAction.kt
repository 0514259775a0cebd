/*
 * Runs a deferred selection. Kind 0 picks the saved country in CountryViewModel and then runs a
 * ViewModelAction; other kinds put a voucher's code into VoucherListViewModel.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.AndroidViewModel
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.data.repository.CountryRepository

class SelectionAction(
    private val viewModel: AndroidViewModel,
    private val action: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val countryVM = viewModel as CountryViewModel
                val countryIso: String = CountryRepository.countryPrefs.countryIso
                // map keeps positions, so indexes here match countriesLive. indexOf gives -1 when
                // the uppercased ISO is missing, and getOrNull(-1) is null, so the default country
                // is used; the same happens when the list is null.
                val countryIndex = countryVM.countriesLive.value?.map { location -> location.codeIso2 }.orEmpty()
                countryVM.country = countryVM.countriesLive.value?.getOrNull(countryIndex.indexOf(countryIso.uppercase())) ?: CountryRepository.defaultCountry
                (action as ViewModelAction).invoke()
            }
            else -> {
                val voucherVM = viewModel as VoucherListViewModel
                voucherVM.updateCodeInput("")
                voucherVM.selectedVoucherState.value = (action as VoucherModel).code
            }
        }
    }
}

/*
 * A four-argument `ItemState` callback whose `kind` decides which view model `owner` is. Kinds 0
 * and 1 run identical code: on success they load the tiers for the courier named by `arg` into
 * `CheckoutViewModel.deliveryTiers`. Any other kind, on success, copies `p2` and `p3` into
 * `CountryViewModel`'s countries and items, then always invokes `arg` as a function.
 */
package coffee.fore2.fore.viewmodel

import androidx.lifecycle.AndroidViewModel
import callbacks.ItemState
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.repository.CourierTierRepository
import coffee.fore2.fore.network.EndpointError

class ResultCallback2(
    val owner: AndroidViewModel,
    val arg: Any?,
    val kind: Int
) : ItemState {
    private object Kind {
        const val CALLBACK = 0; const val GRANT = 1
    }
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // `p1` is cast as a non-null `Boolean`, so a null first argument throws.
        val bool = p1 as Boolean
        when (kind) {
            Kind.CALLBACK -> {
                val deliveryTier = p2 as Map<*, *>
                val error = p4 as EndpointError?
                if (bool) {
                    (owner as CheckoutViewModel).deliveryTiers.value = CourierTierRepository.getTiersByCourier(arg as String)
                }
            }
            Kind.GRANT -> {
                val deliveryTier = p2 as Map<*, *>
                val error = p4 as EndpointError?
                if (bool) {
                    (owner as CheckoutViewModel).deliveryTiers.value = CourierTierRepository.getTiersByCourier(arg as String)
                }
            }
            else -> {
                // These casts also run on failure, so `p2` and `p3` must be lists even then.
                val countries = p2 as List<CountryModel>
                val items = p3 as List<CountryModel>
                val error = p4 as EndpointError?
                if (bool) {
                    (owner as CountryViewModel).apply {
                        countriesSource.value = countries
                        itemsSource.value = items
                    }
                }
                (arg as () -> Unit).invoke()
            }
        }
    }
}

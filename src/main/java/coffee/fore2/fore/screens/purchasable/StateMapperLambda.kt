/*
 * Maps one argument to a value according to switchId, so a single class can serve as many
 * different one-argument callbacks. Some branches read a field or test a condition on the
 * argument, some perform a side effect, and many do nothing and return Unit. Each cast uses as, so
 * an argument of the wrong type, or null, throws instead of producing a default.
 */
package coffee.fore2.fore.screens.purchasable

import android.util.Log
import android.widget.Checkable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import coffee.fore2.fore.compose.screens.CatalogCategoryState
import coffee.fore2.fore.data.model.VoucherDiscountType

class StateMapperLambda(
    val switchId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                return Unit
            }
            1 -> {
                return (p1 as app.model.MultiLanguageRadioItemModel).countryInitial
            }
            2 -> {
                return (p1 as coffee.fore2.fore.data.model.CountryModel).codeIso2
            }
            3 -> {
                // A plain type test, so this branch returns false rather than throwing for null or
                // any other type.
                return p1 is Checkable
            }
            4 -> {
                (p1 as SemanticsPropertyReceiver).testTagsAsResourceId = true
                return Unit
            }
            5 -> {
                return Unit
            }
            6 -> {
                // The cast smart-casts p1, so isRecommended is read without a second cast;
                // branches 7 and 8 compute the same result.
                return ((p1 as CatalogCategoryState).isFavourite || p1.isRecommended)
            }
            7 -> {
                return ((p1 as CatalogCategoryState).isFavourite || p1.isRecommended)
            }
            8 -> {
                return ((p1 as CatalogCategoryState).isFavourite || p1.isRecommended)
            }
            9 -> {
                return Unit
            }
            10 -> {
                return ((p1 as CatalogCategoryState).isSuggestion)
            }
            11 -> {
                return Unit
            }
            12 -> {
                return Unit
            }
            13 -> {
                return (p1 as coffee.fore2.fore.data.model.VoucherModel).code
            }
            14 -> {
                return Unit
            }
            15 -> {
                // Side effect only: the address is passed to AddressRepository.updateAddress and
                // the branch still returns Unit.
                coffee.fore2.fore.data.repository.AddressRepository.updateAddress(p1 as coffee.fore2.fore.data.model.AddressModel)
                return Unit
            }
            16 -> {
                return Unit
            }
            17 -> {
                return Unit
            }
            18 -> {
                return Unit
            }
            19 -> {
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                return Unit
            }
            22 -> {
                return Unit
            }
            23 -> {
                return Unit
            }
            24 -> {
                return Unit
            }
            25 -> {
                Log.d("ss", "sss")
                return Unit
            }
            26 -> {
                return Unit
            }
            27 -> {
                // Branches 27 and 28 act as filters, true only for vouchers whose discount type is
                // DELIVERY or ORDER respectively.
                return ((p1 as coffee.fore2.fore.data.model.VoucherModel).prmDiscountType == VoucherDiscountType.DELIVERY)
            }
            28 -> {
                return ((p1 as coffee.fore2.fore.data.model.VoucherModel).prmDiscountType == VoucherDiscountType.ORDER)
            }
            else -> {
                // Any switchId outside 0 to 28, negatives included, ends here and calls
                // IntentHelper.openPlayStore with the application package name.
                coffee.fore2.fore.data.repository.IntentHelper.openPlayStore("coffee.fore2.fore")
                return Unit
            }
        }
    }
}

/*
 * One Function0 wraps several deferred actions, and kind decides how the untyped first and second
 * values are cast and used when invoke runs. The casts happen at call time, so a wrong pairing of
 * kind and values fails with a ClassCastException only when the action is invoked, not when it is
 * built. Every branch returns Unit except the fallback, which returns a Boolean regex result.
 */
package coffee.fore2.fore.screens.loginV2

import androidx.core.os.bundleOf
import androidx.compose.runtime.MutableState

import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.screens.loyalty.LoyaltyProductFragment
import coffee.fore2.fore.uiparts.AddressItemState
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.ProgressDialog
import coffee.fore2.fore.uiparts.VoucherListItemState
import coffee.fore2.fore.utils.restartActivity
import coffee.fore2.fore.utils.navigateSafeWithDefaults

import kotlin.jvm.internal.Ref

import callbacks.AddressSelectionHandler

// Deferred action; kind tells how the two captured values are used.
class OnboardDeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {

            // The string state is cleared before the callback runs, so the callback sees an empty
            // value.
            4 -> {
                (second as MutableState<String>).value = ""
                (first as Function0<*>).invoke()
                return Unit
            }

            1 -> {
                // The bundle marks the target as selectable and records a source id equal to the
                // first navigation argument below.
                val bundle = bundleOf(Pair("canSelect", true), Pair("sourceFragmentId", 2131363996))
                (first as ProgressDialog).dismissSheet()
                (second as LoyaltyProductFragment).navigateSafeWithDefaults(2131363996, 2131362055, bundle)
                return Unit
            }

            // Built by OnboardSheetAction after a language change: it re-enables the sheet buttons
            // that were disabled when the change started, then calls restartActivity on the
            // fragment.
            0 -> {
                (first as ConfirmDialog).setButtonsEnabled(true)
                (second as OnboardV2Fragment).restartActivity()
                return Unit
            }

            5 -> {
                // The voucher info of the list item state is handed to the callback.
                val voucher = (second as VoucherListItemState).voucherInfo
                (first as (VoucherModel) -> Any?).invoke(voucher)
                return Unit
            }

            2 -> {
                // The item's type, place id and id are forwarded to the selection handler in that
                // order.
                val item = second as AddressItemState
                (first as AddressSelectionHandler).invoke(item.type, item.placeId, item.id)
                return Unit
            }

            3 -> {
                // The callback runs only if the shared flag is true when the action fires; a false
                // flag makes the call a no-op.
                if ((first as Ref.BooleanRef).element) {
                    (second as Function0<*>).invoke()
                }
                return Unit
            }

            else -> {
                // Every other kind returns whether the whole text matches the regex; matches needs
                // a full match, so Regex("\d+") gives true for "123" and false for "12a".
                return (first as Regex).matches(second as CharSequence)
            }
        }
    }
}

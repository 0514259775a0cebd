/*
 * Reacts to each value from a profile screen stream, branching on orderType: type 0 treats the
 * value as GoogleCodes and shows a warning toast with its message when criticalError is set. Any
 * other type ignores the value and requests an email token, passing a ProfileActionHandler of type
 * 1 for the same fragment.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.uiparts.CardInfoV2
import coffee.fore2.fore.viewmodel.GoogleCodes
import io.reactivex.rxjava3.functions.Consumer
import coffee.fore2.fore.uiparts.ForeToast

class ProfileEventConsumer(val fragment: ProfileFragment, val orderType: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (orderType) {
            0 -> {
                value as GoogleCodes
                if (value.criticalError) {
                    // The context is null while the fragment is detached, so the toast is skipped
                    // then.
                    fragment.context?.let { ctx ->
                        ForeToast.createWarningToast(ctx).apply {
                            showMessage(ctx.getString(value.messageId))
                        }
                    }
                }
            }
            else -> {
                // The verify tap's value itself is not used; its arrival only triggers a token fetch.
                coffee.fore2.fore.viewmodel.ProfileViewModel.requestEmailToken(ProfileActionHandler(fragment, 1))
            }
        }

    }
}

/*
 * Holds one reusable composable lambda that draws LocationNotFoundCmp, shared through this
 * object's field.
 */
package coffee.fore2.fore.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import coffee.fore2.fore.uiparts.LocationNotFoundCmp
import coffee.fore2.fore.utils.runComposable

object ComposableSingletonsAddressListFragment {
    var locationNotFound: ComposableLambda = composableLambdaInstance(1345524798,
        false, object : Function2<Composer, Int, Unit> {
            override fun invoke(composer: Composer, changed: Int) {
                // Skips only when the masked change flags equal 2 and the composer is skipping:
                // changed 2 gives 2 and 11 = 2, while changed 3 gives 3 and composes.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.runComposable { LocationNotFoundCmp() }
                }
            }
        })
}

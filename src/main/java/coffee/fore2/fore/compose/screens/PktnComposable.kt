/*
 * Wraps the PKTN composable as a (Composer, Int) -> Unit function object that runs it through
 * runComposable, forwarding only the stored halal click callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.utils.runComposable
import androidx.compose.runtime.Composer

internal class PktnComposable(
    private val onClickHalal: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        composer.runComposable { PKTN(
            onClickHalal = onClickHalal
            ) }
    }
}

/*
 * Renders one voucher section header as a lazy list item: a CountHeader whose count is the top
 * list's size when kind is 0 and the bottom list's size otherwise. flag chooses between two title
 * strings for each kind, giving four possible titles.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import coffee.fore2.fore.R

class VoucherSectionItem(
    val flag: Boolean,
    val state: VoucherListScreenState,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        val composer = p2
        if (kind == 0) {
            // Skips when bit 16 is set and bit 0 is clear on a skipping composer; e.g. p3 16
            // skips, while 17 or 0 always runs the body.
            if ((p3 and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val composerImpl = composer
                // For kind 0, flag true picks can_be_used_together and false picks
                // can_be_used_with_others.
                val title = if (flag) {
                    strings.StringResources.inGroup(
                        composerImpl, -654807683, R.string.can_be_used_together, composerImpl, false,
                    )
                } else {
                    strings.StringResources.inGroup(
                        composerImpl, -654806053, R.string.can_be_used_with_others, composerImpl, false,
                    )
                }
                CountHeader(
                    title,
                    state.topVoucherList.size,
                    composer,
                    0,
                )
            }
        } else if ((p3 and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer
            // Kind 1 with flag true uses exp_be_with_others_info, otherwise
            // items_be_booking_together.
            val title = if (flag) {
                strings.StringResources.inGroup(
                    composerImpl, 1178204498, R.string.exp_be_with_others_info, composerImpl, false,
                )
            } else {
                strings.StringResources.inGroup(
                    composerImpl, 1178337364, R.string.items_be_booking_together, composerImpl, false,
                )
            }
            CountHeader(
                title,
                state.bottomVoucherList.size,
                composer,
                0,
            )
        }
    }
}

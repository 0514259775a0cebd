/*
 * Shows one voucher chip that removes itself in two steps. The close icon only flips a local
 * visible flag, and AnimatedVisibility then fades and shrinks the chip. An effect keyed on that
 * flag waits before reporting onRemove, so the caller drops the voucher after the animation. The
 * flag is remembered per voucher code.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * A picked voucher's chip: its name with a close icon, and the footer text below. A tap on the chip
 * reports [onVoucherClick], on the footer [onFooterClick]; the close icon fades the chip out and
 * then reports [onRemove].
 */
@Composable
fun AnimatedVoucherItem(
    voucher: VoucherState,
    onRemove: () -> Unit,
    onVoucherClick: () -> Unit,
    onFooterClick: () -> Unit,
) {
    // Keyed on voucher.code, so a different voucher in this slot starts visible again instead of
    // inheriting a hidden flag.
    var visible by remember(voucher.code) { mutableStateOf(true) }
    // The effect restarts each time visible changes; on the first composition, with visible true,
    // it does nothing.
    LaunchedEffect(visible) {
        if (!visible) {
            // Lets the exit animation finish before the voucher leaves the list.
            delay(300)
            // If the chip leaves composition during the 300 ms wait, the effect is cancelled and
            // onRemove is not called.
            onRemove()
        }
    }
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut() + shrinkHorizontally()) {
        Column(
            modifier = Modifier
                .background(Theme.color.card, RoundedCornerShape(8.dp))
                .padding(12.dp)
        ) {
            Row(
                modifier = Modifier.clickable { onVoucherClick() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A voucher with no name shows its code instead.
                Text(text = voucher.name.ifEmpty { voucher.code }, fontSize = 14.sp)
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable { visible = false }
                )
            }
            // Without footer text, the footer line and its click target are left out entirely.
            if (voucher.footer.isNotEmpty()) {
                Text(
                    text = voucher.footer,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable { onFooterClick() }
                )
            }
        }
    }
}

package coffee.fore2.fore.uiparts

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The expiry date of a voucher as a text, "dd MMM yyyy" (05 Mar 2025), in the compiled form the
 * voucher lists call it with: their composer and change flags.
 */
@Suppress("UNCHECKED_CAST")
fun Date.expiryLabel(composer: Composer, changed: Int) {
    val text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(this)
    val block: @Composable () -> Unit = { Text(text) }
    (block as Function2<Composer, Int, Unit>).invoke(composer, changed)
}

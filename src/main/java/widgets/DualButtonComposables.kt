package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coffee.fore2.fore.utils.runComposable

/** Two buttons side by side (StoreSubscriptionHandler variant 1 redraws it). */
object DualButtonComposables {

    /** A cancel button running [onSecondary] and an OK button running [onPrimary], both enabled by [enabled]. */
    @JvmStatic
    fun DualButton(enabled: Boolean, onPrimary: () -> Unit, onSecondary: () -> Unit, composer: Composer, changed: Int) {
        composer.runComposable {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                OutlinedButton(onClick = onSecondary, enabled = enabled) { Text(stringResource(android.R.string.cancel)) }
                Button(onClick = onPrimary, enabled = enabled) { Text(stringResource(android.R.string.ok)) }
            }
        }
    }
}

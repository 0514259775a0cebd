/*
 * A fixed 32dp indeterminate spinner centered in a full-width box with 16dp of padding on every
 * side, so the block is 32 + 2 × 16 = 64dp tall.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R

/** The spinner shown below a list while its next page loads. */
@Composable
fun LoaderCmp() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        // No progress value is passed, so the indicator spins indefinitely.
        CircularProgressIndicator(modifier = Modifier.size(32.dp), color = colorResource(R.color.colorGreen41))
    }
}

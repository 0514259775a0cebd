package coffee.fore2.fore.compose.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/** The top bar of a loyalty reward's detail sheet: the reward's title and a back button ([onBack]). */
@Composable
fun LoyaltyDetailTopBar(state: LoyaltyDetailScreenState, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = state.title) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}

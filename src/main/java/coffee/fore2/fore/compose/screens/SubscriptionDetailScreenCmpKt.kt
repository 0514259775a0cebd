package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coffee.fore2.fore.R

/**
 * Content for a RowScope slot, so it can only be used where a Row-like scope is supplied.
 * fillMaxSize makes the arrow image take whatever size that slot gives it.
 */
object SubscriptionDetailScreenCmpKt {
    // To avoid constructing unnecessary lambda objects, store them as vals of this object
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.baseline_arrow_back_ios_new_24),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

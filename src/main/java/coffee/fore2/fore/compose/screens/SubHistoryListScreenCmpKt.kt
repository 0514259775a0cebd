package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.R

/**
 * Holds composable content for a lazy list item, so it must be invoked inside a LazyItemScope. The
 * object keeps one shared instance rather than building a new lambda on each recomposition.
 */
object SubHistoryListScreenCmpKt {
    // To avoid constructing unnecessary lambda objects, store them as vals of this object
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        // Loading indicator shown as a list item, centered across the full width
        Box(modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.Center)) {
            // Fixed at 64.dp whatever the row height, because wrapContentSize lets the box shrink
            // to fit the indicator and then center it in the full-width row.
            CircularProgressIndicator(
                modifier = Modifier.size(64.dp).align(Alignment.Center),
                color = colorResource(R.color.colorGreen41)
            )
        }
    }
}

/*
 * Draws the content of a 56 dp top bar from constructor values: an optional back button, leading
 * image, title and trailing action button. All children share one Box aligned at center start, so
 * they overlap rather than line up side by side. Only the action button is moved to the end edge.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import coffee.fore2.fore.compose.ComposeContentLambda
import coffee.fore2.fore.utils.FontFamilies
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment

class TopAppBarContent(
    private val showNavigation: Boolean,
    private val onNavigationClick: () -> Unit,
    private val leadingIcon: Painter?,
    private val title: String,
    private val actionIcon: Painter?,
    private val iconSize: Float,
    private val onActionClick: () -> Unit
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        Box(modifier = Modifier.height(56.dp), contentAlignment = Alignment.CenterStart) {
            if (showNavigation) {
                IconButton(
                    onClick = { onNavigationClick() },
                    content = `ComposableSingletons$TopBarCmpKt`.backIconLambda as @Composable () -> Unit
                )
            }
            // The leading image is iconSize dp tall and spans the full width. Inside that box it
            // is scaled to fit, centered, and drawn with no tint.
            if (leadingIcon != null) {
                Image(
                    painter = leadingIcon,
                    contentDescription = null,
                    modifier = Modifier.height(iconSize.dp).fillMaxWidth(1.0f).padding(
                        horizontal = dimensionResource(2131165362)
                    ),
                    colorFilter = null
                )
            }
            // An empty title emits nothing. Otherwise the text fills the width and is centered, so
            // it sits in the middle of the bar whatever icons are shown, and it is cut to one
            // line.
            if (title.length > 0) {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(1.0f).padding(
                        horizontal = dimensionResource(2131165362)
                    ),
                    color = colorResource(2131099805),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamilies.defaultFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            // The action icon is drawn through a shared lambda at size 16. It is the only child
            // pinned to the end edge.
            if (actionIcon != null) {
                IconButton(
                    onClick = { onActionClick() },
                    modifier = Modifier.align(Alignment.CenterEnd),
                    content = ComposeContentLambda(actionIcon, 16) as @Composable () -> Unit
                )
            }
        }
    }

}

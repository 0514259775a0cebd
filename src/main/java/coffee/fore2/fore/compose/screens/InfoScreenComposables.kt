/*
 * HeaderBar, TextActionButton and MainScreen take the composer from their caller and draw their
 * source-form content through runComposable, ignoring the changed flags. MainScreen stacks the
 * header, a middle column, and the action button. The middle column holds the optional info card
 * above the item rows. The private header and button contents are shared between the standalone
 * wrappers and MainScreen, so both paths draw them the same way. Inside that content, the
 * compiled-form InfoCard and ItemColumn still need an explicit composer, which currentComposerOf
 * supplies.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.InfoCard
import coffee.fore2.fore.compose.InfoCardState
import coffee.fore2.fore.compose.ItemColumn
import coffee.fore2.fore.compose.ItemRowState
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.runComposable

// An info screen (header with back, info card, item rows, one action) in the compiled form its
// restart lambdas (CompleteCallback kinds 7, 8 and 9) call: explicit composer and changed flags.

/** The header of a screen: its [title]. */
data class HeaderState(val title: String)

/** What the screen shows: the [header], an optional [info] card, the [items] rows and the [actionText] button. */
data class ScreenState(
    val header: HeaderState,
    val info: InfoCardState?,
    val items: List<ItemRowState>,
    val actionText: String,
)

/** What the screen's back arrow and its action button do. */
class ScreenActions(val onBack: () -> Unit, val onAction: () -> Unit)

/**
 * Draws only the header row; MainScreen builds the same row itself rather than calling this.
 */
@Suppress("UNUSED_PARAMETER")
fun HeaderBar(state: HeaderState, onBack: () -> Unit, composer: Composer, changed: Int) {
    composer.runComposable { HeaderBarContent(state, onBack) }
}

@Suppress("UNUSED_PARAMETER")
fun TextActionButton(text: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    composer.runComposable { TextActionButtonContent(text, onClick) }
}

@Suppress("UNUSED_PARAMETER")
fun MainScreen(state: ScreenState, actions: ScreenActions, composer: Composer, changed: Int) {
    composer.runComposable {
        Column(modifier = Modifier.fillMaxSize()) {
            HeaderBarContent(state.header, actions.onBack)
            // weight(1f) gives this column all the height left after the header and the button, so
            // the button stays at the bottom however few rows there are.
            Column(modifier = Modifier.weight(1f).padding(16.dp)) {
                // When info is null no card is drawn and its 16dp bottom gap disappears with it;
                // the card gets the enclosing composition's composer and 0 as its changed flags.
                state.info?.let { info -> InfoCard(info, Modifier.padding(bottom = 16.dp), currentComposerOf(), 0) }
                ItemColumn(state.items, Modifier, currentComposerOf(), 0)
            }
            TextActionButtonContent(state.actionText, actions.onAction)
        }
    }
}

/**
 * currentComposer can only be read inside a composable, hence this wrapper for the compiled-form
 * calls above.
 */
@Composable
private fun currentComposerOf(): Composer = androidx.compose.runtime.currentComposer

@Composable
private fun HeaderBarContent(state: HeaderState, onBack: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.clickable { onBack() },
            tint = colorResource(R.color.colorOnPrimary),
        )
        // A spacer with only start padding leaves a 16dp gap between the arrow and the title.
        Spacer(modifier = Modifier.padding(start = 16.dp))
        Text(text = state.title, fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 16.sp,
            color = colorResource(R.color.colorOnPrimary))
    }
}

@Composable
private fun TextActionButtonContent(text: String, onClick: () -> Unit) {
    // The button spans the full width, less 16dp of padding on each side.
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = text, fontFamily = FontFamilies.fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp,
            color = colorResource(R.color.colorPrimaryDark))
    }
}

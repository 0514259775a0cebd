package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import coffee.fore2.fore.utils.runComposable

/*
 * The two item composables whose restart callbacks are ScreenLambda kinds 0 and 1. The tree holds
 * no other trace of them; they are written from those callers' argument types alone.
 */

/** What an item row shows: its title. */
data class ItemEntry(val title: String)

/** How an item row behaves: whether a tap on it runs its action. */
data class ItemOptions(val clickable: Boolean)

/**
 * A horizontal list, scrolled by [state], holding [entry]'s title; a tap on it runs [onClick]
 * when [options] allow taps. Called with an explicit [composer].
 */
@Suppress("UNUSED_PARAMETER")
fun LazyItemRow(state: LazyListState, entry: ItemEntry, options: ItemOptions, onClick: () -> Unit, composer: Composer, changed: Int) {
    composer.runComposable {
        LazyRow(state = state) {
            item { Text(entry.title, Modifier.clickable(enabled = options.clickable, onClick = onClick)) }
        }
    }
}

/**
 * A column with one row per item, each showing [label] of the item; a tap on a row passes the
 * item to [onItemClick], and a last row "…" runs [onMore]. Called with an explicit [composer].
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ItemListSection(items: List<*>, label: Function1<*, *>, onItemClick: Function1<*, *>, onMore: () -> Unit, composer: Composer, changed: Int) {
    val labelOf = label as (Any?) -> Any?
    val click = onItemClick as (Any?) -> Any?
    composer.runComposable {
        Column {
            for (item in items) {
                Text(labelOf(item).toString(), Modifier.clickable { click(item) })
            }
            Text("…", Modifier.clickable(onClick = onMore))
        }
    }
}

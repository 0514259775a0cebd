package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// What the dynamic-category form (VoucherScreens.FormContent, which nothing in the app opens yet)
// reads, under the names it uses.

/** The catalog flow of the dynamic-category form. */
class CatalogFlow {
    /** One category tab; it is shown by its text. */
    class Catalog
}

/** The categories the form's loading state holds: this catalog's loading state holds none (null). */
val CatalogLoadingState.value: List<CatalogFlow.Catalog>? get() = null

/** Whether the catalog can still be pulled to refresh: while a pull refresh is running. */
val CatalogScreenStates.isRefreshable: Boolean get() = pullRefreshLoading

/** The form's add-category tap: the screen's main action (ProductActions.onAction). */
fun ProductActions.openbottomsheet() = onAction()

/** A scrolling row of the [categories]' tabs, then a "+" tab that runs [onAddCategoryClick]. */
@Composable
fun DynamicCategoryTabs(categories: List<CatalogFlow.Catalog>, onAddCategoryClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
        for (category in categories) {
            Text(text = category.toString(), modifier = Modifier.padding(8.dp))
        }
        Text(text = "+", modifier = Modifier.clickable(onClick = onAddCategoryClick).padding(8.dp))
    }
}

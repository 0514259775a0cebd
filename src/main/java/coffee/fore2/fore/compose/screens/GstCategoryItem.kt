package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The multi-tab screen the GST category picker (VoucherScreens.showSearchableList) belongs to;
 * only its category type is used in this app.
 */
class MultiTabActivity {
    /** One category of the picker; it is shown by its text. */
    class GstCategory
}

/** One row of the GST category list: the category's text; a tap picks it ([onGstSelected]). */
@Composable
fun GstCategoryItem(gstCategory: MultiTabActivity.GstCategory, onGstSelected: (MultiTabActivity.GstCategory) -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = { onGstSelected(gstCategory) })) {
        Text(text = gstCategory.toString())
    }
}

/** One account of an account list (VoucherScreens.showSurface shows it by its text). */
class AccountItem

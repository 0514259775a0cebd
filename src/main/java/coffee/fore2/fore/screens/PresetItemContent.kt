/*
 * Draws one chip of a horizontal preset list in Compose: a leading spacer, the chip capped in
 * width, and a trailing spacer after the last inlined item. The selected state comes from the
 * owner's selectedPresetId LiveData, so chips recompose when it changes.
 */
package coffee.fore2.fore.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.model.ProductUpsellingModel
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.PresetChip
import coffee.fore2.fore.compose.PresetChipData
import coffee.fore2.fore.compose.screens.PresetSelectAction

class PresetItemContent(
    private val items: List<ProductUpsellingModel>,
    private val itemsInlined: List<ProductUpsellingModel>,
    private val owner: ProductDetailFragment
) {
    @Composable
    fun Content(index: Int) {
        val item = items[index]
        // The first chip gets its own leading gap; every later chip gets margin_default.
        if (index == 0) {
            Spacer(Modifier.width(dimensionResource(2131165358)))
        } else {
            Spacer(Modifier.width(dimensionResource(R.dimen.margin_default)))
        }

        // a chip is never wider than the screen minus 60dp
        val toppingWidth = (LocalConfiguration.current.screenWidthDp - 60).dp
        // With a 400dp screen the cap is 340dp; narrower chips keep their own width.
        Box(Modifier.wrapContentWidth().widthIn(max = toppingWidth)) {
            // A null selection counts as id 0.
            val selectedId = owner.detailViewModel().selectedPresetId.observeAsState().value ?: 0
            val chipData = PresetChipData(item.title, item.description, item.image)
            val selected = item.id == selectedId
            // The click action is rebuilt only when owner or item changes.
            val onClick = remember(owner, item) { PresetSelectAction(1, owner, item) }
            PresetChip(chipData, selected, onClick)
        }

        // With 4 inlined items the trailing spacer follows index 3 only.
        if (index == itemsInlined.lastIndex) {
            Spacer(Modifier.width(dimensionResource(2131165358)))
        }
    }
}

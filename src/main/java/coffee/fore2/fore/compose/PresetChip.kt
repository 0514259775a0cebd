package coffee.fore2.fore.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** What a preset chip shows: the card state of the barista's menu, from the preset's title, description and image. */
fun PresetChipData(title: String, description: String, image: String) = BaristaSecretMenuState(image, title, description)

/** One preset chip of the product detail: the barista's menu card, marked when [selected]; a tap runs [onClick]. */
@Composable
fun PresetChip(data: BaristaSecretMenuState, selected: Boolean, onClick: () -> Unit) =
    ActionCardComposables.ItemCard(data, selected, onClick, currentComposer, 0)

package coffee.fore2.fore.compose.screens

import app.callbacks.CallbackTask
import app.model.ProductUpsellingModel
import coffee.fore2.fore.screens.ProductDetailFragment

/**
 * The tap on a preset chip of the product detail ([kind] 1 in the chip list's numbering): the
 * preset is chosen on the detail, or let go when chosen already (CallbackTask 24).
 */
fun PresetSelectAction(kind: Int, owner: ProductDetailFragment, item: ProductUpsellingModel): () -> Unit {
    val select = CallbackTask(24, owner, item)
    return { select() }
}

package coffee.fore2.fore.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * A platform toggle button in Compose, in the compiled form its callers use (changed flags and the
 * composer first): [textOn] shows while [checked], [textOff] otherwise, and a click runs [onClick].
 */
fun ToggleButton(
    changed: Int,
    composer: Composer,
    textOn: String,
    textOff: String,
    onClick: () -> Unit,
    checked: Boolean,
) {
    val block: @Composable () -> Unit = { ToggleButtonView(textOn, textOff, onClick, checked) }
    @Suppress("UNCHECKED_CAST")
    (block as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

@Composable
private fun ToggleButtonView(textOn: String, textOff: String, onClick: () -> Unit, checked: Boolean) {
    AndroidView(
        factory = { context ->
            android.widget.ToggleButton(context).apply {
                setOnClickListener { onClick() }
            }
        },
        update = { view ->
            view.textOn = textOn
            view.textOff = textOff
            view.isChecked = checked
            view.setOnClickListener { onClick() }
        },
        modifier = Modifier.fillMaxWidth()
    )
}

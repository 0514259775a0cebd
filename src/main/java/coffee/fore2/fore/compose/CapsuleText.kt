package coffee.fore2.fore.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A capsule-shaped label: [text] in the colours of [style] (the same as [CapsuleCmp]). */
@Composable
fun CapsuleText(text: String, style: CapsuleStyle, modifier: Modifier = Modifier) {
    CapsuleCmp(text, style, modifier)
}

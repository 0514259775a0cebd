package coffee.fore2.fore.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Modifier helpers for the compiled composables. */
object ModifierExtensions {
    /** [modifier] with the test tag [tag], so tests can find the element. */
    @JvmStatic
    fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

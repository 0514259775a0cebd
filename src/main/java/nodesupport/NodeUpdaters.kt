@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package nodesupport

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration

/** A step of a compiled layout node that the shrinker had outlined. */
internal object NodeUpdaters {

    /**
     * Writes [viewConfiguration] to the node being emitted with [setter], then returns the updater
     * that the node's modifier materializer runs with. [target] is the composer the updater
     * wraps; it is checked under [name] and must be the node's composer.
     */
    fun setViewConfiguration(
        composer: Composer,
        viewConfiguration: ViewConfiguration,
        setter: ComposeUiNode.(ViewConfiguration) -> Unit,
        target: Composer?,
        name: String,
        updaterComposer: Composer,
    ): SkippableUpdater<ComposeUiNode> {
        Updater<ComposeUiNode>(composer).set(viewConfiguration, setter)
        requireNotNull(target) { "Parameter specified as non-null is null: $name" }
        return SkippableUpdater(updaterComposer)
    }
}

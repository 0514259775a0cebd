package groupsupport

import androidx.compose.runtime.Composer

/**
 * The closing steps of a compiled Box (the shrinker had outlined them): a Box opens its own group,
 * its layout group, the layout node and the content group, in that order.
 */
object GroupEnders {

    /** Closes, in reverse order, the content group, the node, the layout group and the Box group. */
    fun closeGroups(composer: Composer) {
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}

/*
 * Draws an 80 dp image inside an AnimatedVisibility scope, using the forward arrow when expanded
 * is true and the backward arrow otherwise. Each branch loads its painter inside its own replace
 * group, so flipping expanded replaces that group instead of reusing the other branch's slots.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.runtime.Composer
import coffee.fore2.fore.R
import resources.PainterResources
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import coffee.fore2.fore.utils.runComposable

class AnimatedIconContent(val expanded: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val `$this$AnimatedVisibility` = p0 as androidx.compose.animation.AnimatedVisibilityScope
        val `$composer` = p1 as Composer
        (p2 as Number).toInt()
        val painter: androidx.compose.ui.graphics.painter.Painter
        if (this.expanded) {
            val composerImpl = `$composer`
            composerImpl.startReplaceGroup(-1151461876)
            painter = PainterResources.painterResource(R.drawable.ic_arrow_forward, composerImpl, 6)
            composerImpl.endReplaceGroup()
        } else {
            val composerImpl = `$composer`
            composerImpl.startReplaceGroup(-1151458806)
            painter = PainterResources.painterResource(R.drawable.ic_arrow_backward, composerImpl, 6)
            composerImpl.endReplaceGroup()
        }
        `$composer`.runComposable { androidx.compose.foundation.Image(painter = painter, contentDescription = null,
            modifier = androidx.compose.ui.Modifier.size(80.dp)) }
        return Unit
    }
}

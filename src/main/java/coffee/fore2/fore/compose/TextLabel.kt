/*
 * Emits a box layout node, built directly through the Composer, that holds one centred Text with
 * the given string and color. If the caller reports unchanged input and the composer allows
 * skipping, invoke skips the group. Otherwise it creates or reuses the node and sets its measure
 * policy, composition locals, key hash and modifier through Updater. It then composes the Text
 * inside the node. The startReusableNode and endNode calls must bracket the child content.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose

import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.FontFamilies
import resources.DimensResources
import app.callbacks.DateUtils
import units.TextUnits
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth

class TextLabel(@JvmField val text: String, @JvmField val color: Long) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The group is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping; the existing node is then left as it is.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val ptr = composer
            val productSettingsPref = ptr.compoundKeyHash
            val productSettingsPref2 = ptr.currentCompositionLocalMap
            val productSettingsPref3 = composer.materialize(modifier)
            val productSettingsPref4 = ComposeUiNode.Constructor
            ptr.startReusableNode()
            // A new node is created only while inserting into the composition; otherwise the node
            // already at this position is reused.
            if (ptr.inserting) {
                ptr.createNode(productSettingsPref4)
            } else {
                ptr.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(productSettingsPref2, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on first insertion or when the remembered value differs from
            // the current hash.
            if (ptr.inserting || ptr.rememberedValue() != productSettingsPref) {
                DateUtils.updateCompositeKeyHash(productSettingsPref, ptr, productSettingsPref, setHash)
            }
            Updater<ComposeUiNode>(composer).set(productSettingsPref3, ComposeUiNode.SetModifier)
            val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
            val productSettingsPref5 = TextUnits.sp(11)
            val abbear = FontFamilies.fontFamily
            val abbear2 = androidx.compose.ui.text.font.FontWeight.Medium
            // The Text is centred through the box scope's align and fills the width. Its
            // horizontal and vertical padding come from dimension resources looked up through the
            // composer and are applied as dp.
            val textModifier = (with(boxScope) { modifier.align(androidx.compose.ui.Alignment.Center) }).fillMaxWidth(1.0f).padding(horizontal = DimensResources.dimension(composer, 2131165358).dp, vertical = DimensResources.dimension(composer, 2131165355).dp)
            // Setting includeFontPadding to false drops the platform's extra font padding, so the
            // 11sp text sits tightly within its padding.
            val bin1 = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(includeFontPadding = false))
            composer.runComposable { androidx.compose.material.Text(text = text, modifier = textModifier, color = colorOf(color), fontSize = textUnitOf(productSettingsPref5), fontWeight = abbear2, fontFamily = abbear, style = bin1) }
            ptr.endNode()
        }
    }
}

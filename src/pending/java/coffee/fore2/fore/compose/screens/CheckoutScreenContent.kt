/*
 * Draws one of two checkout screen contents as a composable taking a Composer and changed flags. A
 * mode fixed by the chosen constructor decides the branch. Mode 0 shows the error content with
 * close and retry actions, or a Box with a centered image while loading. Mode 1 reads list, info
 * and selection state from the fragment's subscription view model and passes them to
 * SubscriptionListScreen, keeping its item and action callbacks in remembered slots that are
 * rebuilt only when their inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coffee.fore2.fore.compose.screens

import coffee.fore2.fore.R
import coffee.fore2.fore.screens.CheckoutCallback2
import coffee.fore2.fore.screens.CheckoutFragment
import components.Screens
import helpers.ComposeHelpers
import resources.DimensResources
import resources.PainterResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import coffee.fore2.fore.utils.runComposable
import androidx.compose.foundation.layout.BoxScopeInstance

/**
 * Mode 0 draws the error content with its actions, or a loading image while [isLoading] is set;
 * mode 1 draws the subscription list screen of a [CheckoutFragment].
 */
class CheckoutScreenContent : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Set only by the constructors and read by invoke to choose a branch; it must agree with what
     * primary and secondary hold.
     */
    val mode: Int
    /**
     * Holds the fragment in mode 1 or the close callback in mode 0, and is cast back to that type
     * in invoke.
     */
    val primary: Any
    /**
     * Holds the title string in mode 1 or the retry callback in mode 0.
     */
    val secondary: Any
    val isLoading: Boolean

    constructor(fragment: CheckoutFragment, title: String, isLoading: Boolean) {
        mode = 1
        primary = fragment
        secondary = title
        this.isLoading = isLoading
    }

    constructor(onClose: () -> Unit, onRetry: () -> Unit, isLoading: Boolean) {
        mode = 0
        this.isLoading = isLoading
        primary = onClose
        secondary = onRetry
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: androidx.compose.runtime.Composer, p2: Int) {
        when (mode) {
            0 -> {
                // With p2 = 2 and a skipping composer nothing is emitted; p2 = 0 or 3 recomposes.
                if ((p2 and 3) == 2 && (p1 as androidx.compose.runtime.Composer).skipping) {
                    (p1 as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else if (!isLoading) {
                    val composer = p1 as androidx.compose.runtime.Composer
                    // Each branch uses its own group key, so switching between error and loading
                    // replaces the group instead of reusing the other branch's slots.
                    composer.startReplaceGroup(1922281179)
                    val icon = PainterResources.painter(R.drawable.ic_outline_payments_24, composer, 6)
                    val buttonIcon = PainterResources.painter(R.drawable.ic_baseline_autorenew_24, composer, 6)
                    // The close callback comes from primary and the retry callback from secondary,
                    // matching the order the mode 0 constructor stores them.
                    Screens.ErrorContent(
                        null, primary as () -> Unit, icon, secondary as () -> Unit, false, buttonIcon, 24,
                        composer, 1572864, 145,
                    )
                    composer.endReplaceGroup()
                } else {
                    val composer = p1 as androidx.compose.runtime.Composer
                    composer.startReplaceGroup(1922676522)
                    val companion = androidx.compose.ui.Modifier
                    val modifier = companion.fillMaxWidth(1.0f).padding(bottom = DimensResources.dimension(composer, R.dimen.spacing_16).dp)
                    // Emits a Box node that holds the loading image.
                    val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // The Box node is reused on recomposition and created only while the composer
                    // is inserting.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
                    // The image is the same autorenew drawable used as the error button icon,
                    // fixed at 116 by 24 dp and centered in the Box.
                    composer.runComposable { androidx.compose.foundation.Image(painter = PainterResources.painter(R.drawable.ic_baseline_autorenew_24, composer, 6), contentDescription = null,
                        modifier = with(boxScope) { companion.size(116.dp, 24.dp).align(androidx.compose.ui.Alignment.Center) }) }
                    // The node is ended before its replace group so the nesting matches the order
                    // in which they were started.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            }
            else -> {
                if ((p2 and 3) == 2 && (p1 as androidx.compose.runtime.Composer).skipping) {
                    (p1 as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val fragment = primary as CheckoutFragment
                    // All three values are read again on each recomposition of this branch and
                    // passed directly to SubscriptionListScreen.
                    val listState = fragment.subscriptionViewModel().listState.value as SubsriptionListScreenState
                    val infoState = fragment.subscriptionViewModel().infoState.value as SubscriptionListInfoScreenState
                    // The selected index is accepted as any Number and narrowed with toInt().
                    val selectedIndex = (fragment.subscriptionViewModel().selectedIndex.value as Number).toInt()
                    val composer = p1 as androidx.compose.runtime.Composer
                    composer.startReplaceGroup(-1772768645)
                    val fragmentChanged = composer.changed(fragment)
                    var itemCallback = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The item callback is built on first composition or when the fragment
                    // changes; otherwise the same remembered instance is passed down.
                    if (fragmentChanged || itemCallback === empty) {
                        itemCallback = CheckoutCallback2(fragment, 5)
                        composer.updateRememberedValue(itemCallback)
                    }
                    val onItemSelected = itemCallback as Function2<Any?, Any?, Any?>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1772760681)
                    // The non-short-circuit or makes both changed() calls run every time, so each
                    // compares against its own slot and later slots stay aligned.
                    val actionChanged = composer.changed(fragment) or composer.changed(isLoading)
                    var action = composer.rememberedValue()
                    // Rebuilding the action when fragment or isLoading changes keeps it from
                    // holding an old isLoading value.
                    if (actionChanged || action === empty) {
                        action = androidx.room.coroutines.d_2(2, fragment, isLoading)
                        composer.updateRememberedValue(action)
                    }
                    val onAction = action as () -> Unit
                    composer.endReplaceGroup()
                    // The title comes from secondary, which the mode 1 constructor set to the
                    // title string.
                    SubscriptionListScreen(
                        listState, infoState, selectedIndex, secondary as String, true, true, true, null, null,
                        null, onItemSelected, onAction, null, composer, 1794048, 4992,
                    )
                }
            }
        }
    }
}

/*
 * Builds a voucher card's UI tree by driving a Compose Composer directly. SubscriptionCardContent
 * is a (Composer, Int) -> Unit whose invoke emits each layout node itself: it creates or reuses
 * the node, sets its policy, locals, key hash and modifier, and later closes it with endNode in
 * nesting order. The card is a gradient column holding a header box with title, description and
 * icons, then a divider, then a bottom box with voucher info, minimum transaction and either a
 * button or a spacer. Constructor values choose the colours, texts and button style. A position
 * handler and a click handler are remembered in the composer's slots and rebuilt only when their
 * inputs change.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package coffee.fore2.fore.uiparts

import buttons.StyledButtons
import coffee.fore2.fore.utils.FontFamilies
import colors.ColorResources
import helpers.ComposeHelpers
import app.format.CurrencyConfig
import density.DensityScope
import dividers.Dividers
import res.LayoutValues
import resources.PainterResources
import strings.StringResources
import units.Units
import androidx.compose.ui.materialize
import androidx.compose.foundation.background
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.textUnitOf

/**
 * Called as a composable body with a Composer and a changed-flags Int. lightStops or darkStops
 * supply the gradient, and host and state go to the header's position handler. selected,
 * hideActions, isMember and isDanger choose the colours, labels and action button. onSelect is
 * wrapped in the remembered click handler.
 */
class SubscriptionCardContent(
    val item: VoucherListItemState,
    val lightStops: Array<Pair<Float, androidx.compose.ui.graphics.Color>>,
    val darkStops: Array<Pair<Float, androidx.compose.ui.graphics.Color>>,
    val host: DensityScope,
    val state: androidx.compose.runtime.MutableState<*>,
    val selected: Boolean,
    val hideActions: Boolean,
    val isMember: Boolean,
    val isDanger: Boolean,
    val onSelect: (VoucherListItemState) -> Unit
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Of the changed flags, only the low two bits are tested.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skip path: when the low two bits of changed equal 2 (for example changed = 6 gives 6 and
        // 3 = 2) and the composer reports it may skip, skipToGroupEnd keeps the earlier output and
        // nothing below runs.
        if (changed and 3 == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier

            // Card container with a horizontal gradient background
            val colorStops = (if (item.isOrderVoucher) lightStops else darkStops).copyOf()
            val start = LayoutValues.offset(0.0f, 0.0f)
            // Start (0, 0) and end (infinity, 0) make a horizontal gradient. Compose's linear
            // gradient resolves an infinite coordinate to the drawn size, so the gradient spans
            // the card's full width.
            val end = LayoutValues.offset(Float.POSITIVE_INFINITY, 0.0f)
            val colors = ArrayList<androidx.compose.ui.graphics.Color>(colorStops.size)
            // Splits each (offset, colour) pair into two parallel lists of equal length and order,
            // e.g. [(0f, A), (1f, B)] gives colours [A, B] and offsets [0f, 1f].
            for (stop in colorStops) {
                val colorValue = stop.second.value
                colors.add(androidx.compose.ui.graphics.Color(colorValue))
            }
            val offsets = ArrayList<Float>(colorStops.size)
            for (stop in colorStops) {
                offsets.add(stop.first)
            }
            // Clamp repeats the first and last stop colours outside the offset range.
            val cardModifier = modifier.background(
                androidx.compose.ui.graphics.LinearGradient(colors, offsets, androidx.compose.ui.geometry.Offset(start), androidx.compose.ui.geometry.Offset(end), androidx.compose.ui.graphics.TileMode.Clamp)
            )
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            // Card column: children are stacked from the top and aligned to the start edge.
            val columnPolicy = composer.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val composerImpl = composer as androidx.compose.runtime.Composer
            // Every node below follows the same sequence. It reads the compound key hash and
            // composition locals, materializes the modifier and starts a reusable node. It creates
            // a new node while inserting and reuses the existing one otherwise, then sets the
            // measure policy, locals, key hash and modifier. Each start must be matched by an
            // endNode in reverse nesting order, or later nodes attach to the wrong parent.
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = composerImpl.materialize(cardModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on first insertion or when the remembered value differs from
            // the current hash, so an unchanged hash causes no write.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(columnModifier, setModifier)

            // Top section: title, description and icons
            val fullWidth = modifier.fillMaxWidth(1.0f)
            // The same dimension resource is used for all four header paddings.
            val paddingStart = LayoutValues.dimension(composerImpl, 2131165358)
            val paddingEnd = LayoutValues.dimension(composerImpl, 2131165358)
            val paddedModifier = fullWidth.padding(Dp(paddingStart), Dp(LayoutValues.dimension(composerImpl, 2131165358)), Dp(paddingEnd), Dp(LayoutValues.dimension(composerImpl, 2131165358)))
            // This replace group keeps the remembered position handler in its own slot. The
            // handler is rebuilt when host differs from the last composition or when nothing is
            // stored yet (the Empty sentinel), and is then saved for later recompositions. state
            // is passed through but is not checked for changes.
            composerImpl.startReplaceGroup(506984792)
            val hostScope = host
            val hostChanged = composerImpl.changed(hostScope)
            var positionCallback = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (hostChanged || positionCallback === empty) {
                positionCallback = GloballyPositionedHandler(3, hostScope, state)
                composerImpl.updateRememberedValue(positionCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onPositioned = positionCallback as (Any?) -> Unit
            composerImpl.endReplaceGroup()
            // Chained after fillMaxWidth and padding, so the handler is called with layout
            // coordinates each time the header box is positioned.
            val positionedModifier = paddedModifier.onGloballyPositioned(onPositioned)
            val topStart = Alignment.TopStart
            // Header box: children are placed at the top-start corner, and false means minimum
            // constraints are not passed on to children.
            val headerBoxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val headerBoxKeyHash = composerImpl.compoundKeyHash
            val headerBoxLocals = composerImpl.currentCompositionLocalMap
            val headerBoxModifier = composerImpl.materialize(positionedModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerBoxPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerBoxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerBoxKeyHash) {
                ComposeHelpers.setCompositeKeyHash(headerBoxKeyHash, composerImpl, headerBoxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerBoxModifier, setModifier)

            val headerRowWidth = modifier.fillMaxWidth(1.0f)
            val horizontalArrangement = Arrangement.Start
            val verticalAlignment = Alignment.Top
            // Header row: the text column comes first, then the two icons, all aligned to the top.
            val headerRowPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
            val headerRowKeyHash = composerImpl.compoundKeyHash
            val headerRowLocals = composerImpl.currentCompositionLocalMap
            val headerRowModifier = composerImpl.materialize(headerRowWidth)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerRowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerRowKeyHash) {
                ComposeHelpers.setCompositeKeyHash(headerRowKeyHash, composerImpl, headerRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerRowModifier, setModifier)

            val rowScope = androidx.compose.foundation.layout.RowScopeInstance
            // Weight 1 with fill makes the text column take all the row width left after the icons
            // are measured.
            val headerTextWeight = with(rowScope) { modifier.weight(1.0f, true) }
            val headerTextPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val headerTextKeyHash = composerImpl.compoundKeyHash
            val headerTextLocals = composerImpl.currentCompositionLocalMap
            val headerTextModifier = composerImpl.materialize(headerTextWeight)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerTextPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerTextLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerTextKeyHash) {
                ComposeHelpers.setCompositeKeyHash(headerTextKeyHash, composerImpl, headerTextKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(headerTextModifier, setModifier)

            // This replace group wraps the optional subscription header, so whether it is present
            // does not disturb the slots that follow.
            composerImpl.startReplaceGroup(939479978)
            val isSubscription = item.isSubscription
            val isSelected = selected
            if (isSubscription) {
                // Shown only for subscription items, followed by a spacer. The string resource's
                // {subs_name} placeholder is replaced with item.subscriptionName, e.g. a template
                // "X {subs_name}" with the name "Gold" gives "X Gold".
                VoucherListItemParts.subscriptionHeader(
                    0,
                    composerImpl,
                    StringResources.stringResource(composerImpl, 2132020811).replace("{subs_name}", item.subscriptionName),
                    item.subscriptionImg,
                    isSelected
                )
                composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(modifier.height(Dp(LayoutValues.dimension(composerImpl, 2131165357)))) }
            }
            composerImpl.endReplaceGroup()

            val titleColor: Long
            // The title colour depends on selected. Each branch opens its own replace group key,
            // and the shared endReplaceGroup closes whichever one was opened.
            if (isSelected) {
                composerImpl.startReplaceGroup(939502656)
                titleColor = ColorResources.color(composerImpl, 2131099726)
            } else {
                composerImpl.startReplaceGroup(939504038)
                titleColor = ColorResources.color(composerImpl, 2131099733)
            }
            composerImpl.endReplaceGroup()
            val fontFamily = FontFamilies.defaultFamily
            val titleSize = Units.sp(14)
            val titleWeight = androidx.compose.ui.text.font.FontWeight.Bold
            // PlatformTextStyle(false) turns off font padding for the title only; the description
            // keeps the default.
            val titleStyle = androidx.compose.ui.text.TextStyle(platformStyle = androidx.compose.ui.text.PlatformTextStyle(false))
            // The title is bold 14 sp, cut to two lines with an ellipsis. The description below is
            // medium 12 sp and cut at three lines.
            composerImpl.runComposable { androidx.compose.material3.Text(item.title, color = colorOf(titleColor), fontSize = textUnitOf(titleSize), fontWeight = titleWeight, fontFamily = fontFamily, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 2, style = titleStyle) }
            composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(modifier.height(Dp(LayoutValues.dimension(composerImpl, 2131165357)))) }
            val descriptionColor = ColorResources.color(composerImpl, 2131099824)
            val descriptionSize = Units.sp(12)
            val descriptionWeight = androidx.compose.ui.text.font.FontWeight.Medium
            composerImpl.runComposable { androidx.compose.material3.Text(item.description, color = colorOf(descriptionColor), fontSize = textUnitOf(descriptionSize), fontWeight = descriptionWeight, fontFamily = fontFamily, overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis, maxLines = 3) }
            // Closes the header text column, so the icons that follow become its siblings in the
            // header row.
            composerImpl.endNode()

            val cardIcon = PainterResources.painter(2131231269, composerImpl, 6)
            val iconSize = 32f
            // The card icon is 32 dp tall with end padding, and its width follows the painter. The
            // state icon after it is fixed at 32 by 32 dp.
            composerImpl.runComposable { androidx.compose.foundation.Image(cardIcon, "", modifier = modifier.height(Dp(iconSize)).padding(end = Dp(LayoutValues.dimension(composerImpl, 2131165357)))) }
            val isOrderVoucher = item.isOrderVoucher
            val stateIconRes: Int
            // The state icon resource is picked by isOrderVoucher, the same flag that chose the
            // gradient stops.
            if (isOrderVoucher) {
                stateIconRes = 2131232118
            } else {
                stateIconRes = 2131232113
            }
            composerImpl.runComposable { androidx.compose.foundation.Image(PainterResources.painter(stateIconRes, composerImpl, 0), "", modifier = modifier.width(Dp(iconSize)).height(Dp(iconSize))) }
            // Closes the header row and then the header box; the card column stays open for the
            // divider and bottom section.
            composerImpl.endNode()
            composerImpl.endNode()

            // Divider between the header box and the bottom box, inset horizontally by the same
            // dimension as the header padding.
            Dividers.divider(
                modifier.padding(horizontal = Dp(LayoutValues.dimension(composerImpl, 2131165358))),
                0.0f, 0.0f, composerImpl, 0, 6
            )

            // Bottom section: voucher info, minimum transaction and action button
            val bottomPadded = modifier.fillMaxWidth(1.0f).padding(
                Dp(LayoutValues.dimension(composerImpl, 2131165358)),
                Dp(LayoutValues.dimension(composerImpl, 2131165358))
            )
            // The bottom box and bottom row repeat the header's node sequence with the same
            // alignments.
            val bottomBoxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(topStart, false)
            val bottomBoxKeyHash = composerImpl.compoundKeyHash
            val bottomBoxLocals = composerImpl.currentCompositionLocalMap
            val bottomBoxModifier = composerImpl.materialize(bottomPadded)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomBoxPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomBoxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != bottomBoxKeyHash) {
                ComposeHelpers.setCompositeKeyHash(bottomBoxKeyHash, composerImpl, bottomBoxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomBoxModifier, setModifier)

            val bottomRowWidth = modifier.fillMaxWidth(1.0f)
            val bottomRowPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
            val bottomRowKeyHash = composerImpl.compoundKeyHash
            val bottomRowLocals = composerImpl.currentCompositionLocalMap
            val bottomRowModifier = composerImpl.materialize(bottomRowWidth)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomRowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != bottomRowKeyHash) {
                ComposeHelpers.setCompositeKeyHash(bottomRowKeyHash, composerImpl, bottomRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(bottomRowModifier, setModifier)

            // The info row takes all the bottom-row width left after the trailing button or
            // spacer.
            val infoRowWeight = with(rowScope) { modifier.weight(1.0f, true) }
            val infoRowPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
            val infoRowKeyHash = composerImpl.compoundKeyHash
            val infoRowLocals = composerImpl.currentCompositionLocalMap
            val infoRowModifier = composerImpl.materialize(infoRowWeight)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(infoRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(infoRowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != infoRowKeyHash) {
                ComposeHelpers.setCompositeKeyHash(infoRowKeyHash, composerImpl, infoRowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(infoRowModifier, setModifier)

            // The voucher column and the minimum-transaction column both have weight 1, so they
            // split the info row evenly, e.g. 200 dp gives 100 dp each.
            val voucherColumnWeight = with(rowScope) { modifier.weight(1.0f, true) }
            val voucherColumnPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val voucherColumnKeyHash = composerImpl.compoundKeyHash
            val voucherColumnLocals = composerImpl.currentCompositionLocalMap
            val voucherColumnModifier = composerImpl.materialize(voucherColumnWeight)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(voucherColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(voucherColumnLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != voucherColumnKeyHash) {
                ComposeHelpers.setCompositeKeyHash(voucherColumnKeyHash, composerImpl, voucherColumnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(voucherColumnModifier, setModifier)

            // The label, a 4 dp spacer, then the voucher details drawn by
            // VoucherListItemParts.voucherInfo.
            val voucherLabel = StringResources.stringResource(composerImpl, 2132017559)
            val voucherLabelSize = Units.sp(11)
            composerImpl.runComposable { androidx.compose.material3.Text(voucherLabel, color = colorOf(ColorResources.color(composerImpl, 2131099734)), fontSize = textUnitOf(voucherLabelSize), fontWeight = descriptionWeight, fontFamily = fontFamily) }
            val labelSpacerWidth = modifier.fillMaxWidth(1.0f)
            val labelSpacing = 4f
            composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(labelSpacerWidth.height(Dp(labelSpacing))) }
            VoucherListItemParts.voucherInfo(item.voucherInfo, composerImpl, 0)
            composerImpl.endNode()

            val minTransactionWeight = with(rowScope) { modifier.weight(1.0f, true) }
            val minTransactionPolicy = composerImpl.runComposable { androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
            val minTransactionKeyHash = composerImpl.compoundKeyHash
            val minTransactionLocals = composerImpl.currentCompositionLocalMap
            val minTransactionModifier = composerImpl.materialize(minTransactionWeight)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(minTransactionPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(minTransactionLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != minTransactionKeyHash) {
                ComposeHelpers.setCompositeKeyHash(minTransactionKeyHash, composerImpl, minTransactionKeyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(minTransactionModifier, setModifier)

            val minTransactionLabel = StringResources.stringResource(composerImpl, 2132018957)
            val minTransactionLabelSize = Units.sp(11)
            composerImpl.runComposable { androidx.compose.material3.Text(minTransactionLabel, color = colorOf(ColorResources.color(composerImpl, 2131099734)), fontSize = textUnitOf(minTransactionLabelSize), fontWeight = descriptionWeight, fontFamily = fontFamily) }
            composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(modifier.fillMaxWidth(1.0f).height(Dp(labelSpacing))) }
            val minTransaction = item.minTransaction
            // Zero or negative amounts show "-", and positive ones go through
            // CurrencyConfig.formatPrice with a null first argument. NaN fails the <= 0.0 test, so
            // it is also formatted.
            val minTransactionText = if (minTransaction <= 0.0) "-" else CurrencyConfig.formatPrice(null, minTransaction)
            val minTransactionSize = Units.sp(11)
            val valueWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
            composerImpl.runComposable { androidx.compose.material3.Text(minTransactionText, color = colorOf(ColorResources.color(composerImpl, 2131099726)), fontSize = textUnitOf(minTransactionSize), fontWeight = valueWeight, fontFamily = fontFamily) }
            // Closes the minimum-transaction column and then the info row; the bottom row stays
            // open for the action slot.
            composerImpl.endNode()
            composerImpl.endNode()

            // Claim status is read once here and drives the button's style, label and width.
            val isClaimed = item.voucher.isClaimed
            // Order vouchers, and any item with hideActions set, get an empty 80-wide spacer
            // instead of a button. Otherwise a button is drawn.
            if (isOrderVoucher || hideActions) {
                // The spacer is 80 dp wide, the same width the button gets in every case except a
                // member with a claimed voucher.
                composerImpl.startReplaceGroup(-50638275)
                composerImpl.runComposable { androidx.compose.foundation.layout.Spacer(modifier.width(Dp(80f))) }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-50466442)
                val member = isMember
                val danger = isDanger
                // Style trace: an unselected item gives GREYED_DISABLED, and so does a selected
                // member with a claimed voucher. A selected item whose holder is a non-member or
                // whose voucher is unclaimed gives DANGER when isDanger is set, and PRIMARY
                // otherwise.
                val buttonStyle = if (isSelected && (!member || !isClaimed)) {
                    if (danger) {
                        ButtonStyle.DANGER
                    } else {
                        ButtonStyle.PRIMARY
                    }
                } else {
                    ButtonStyle.GREYED_DISABLED
                }

                val buttonLabel: String
                // Members get a label chosen by claim status, and non-members get one chosen by
                // isDanger. The two cases use separate replace groups, so switching between them
                // does not shift other slots.
                if (member) {
                    composerImpl.startReplaceGroup(-50013780)
                    buttonLabel = if (isClaimed) {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49966071, 2132017766, composerImpl, false)
                    } else {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49837173, 2132017765, composerImpl, false)
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-49666642)
                    buttonLabel = if (danger) {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49617941, 2132017514, composerImpl, false)
                    } else {
                        androidx.compose.ui.graphics.colorspace.d_2.n(composerImpl, -49491957, 2132019314, composerImpl, false)
                    }
                    composerImpl.endReplaceGroup()
                }

                // A member with a claimed voucher gets a button that wraps its label's width;
                // every other case is 80 dp wide. The height is always the 32 dp icon size.
                val buttonModifier = if (member && isClaimed) {
                    modifier.wrapContentWidth().height(Dp(iconSize))
                } else {
                    modifier.width(Dp(80f)).height(Dp(iconSize))
                }

                val buttonTextSize = Units.sp(12)
                // The click handler is remembered and rebuilt when isSelected or onSelect changes,
                // or when item is a different instance; otherwise the stored handler is reused.
                // SelectClickHandler receives all three values.
                composerImpl.startReplaceGroup(1938096884)
                val selectedChanged = composerImpl.changed(isSelected)
                val onSelectCallback = onSelect
                val inputsChanged = selectedChanged or composerImpl.changed(onSelectCallback) or composerImpl.changedInstance(item)
                var clickHandler = composerImpl.rememberedValue()
                if (inputsChanged || clickHandler === empty) {
                    clickHandler = SelectClickHandler(isSelected, onSelectCallback, item)
                    composerImpl.updateRememberedValue(clickHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = clickHandler as () -> Unit
                composerImpl.endReplaceGroup()

                // Draws the action button with the chosen style, modifier and label, 12 sp text,
                // and the remembered handler as its click action.
                StyledButtons.styledButton(
                    buttonStyle,
                    buttonModifier,
                    buttonLabel,
                    buttonTextSize,
                    0.0f,
                    0.0f,
                    onClick,
                    false,
                    composerImpl,
                    3072,
                    176
                )
                // Closes the replace group opened at the start of the button branch.
                composerImpl.endReplaceGroup()
            }

            // Runs after both the spacer branch and the button branch, as the last step of a
            // composition that was not skipped.
            androidx.compose.animation.s_2.y(composerImpl, true, true, true)
        }
    }
}

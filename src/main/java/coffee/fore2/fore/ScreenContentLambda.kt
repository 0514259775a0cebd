/*
 * Emits one of nine pieces of screen content chosen by caseIndex, from one object called as a
 * two-argument function with a Composer and a change mask. The two constructor arguments carry
 * each case's inputs and are cast per case: a modal type and activity, a size state and ticket
 * state, button states with click callbacks, gradient colors and annotated text, an address or
 * home fragment, and product upselling data. Every case first checks the mask to skip unchanged
 * content. Some cases build box, row and column nodes directly, setting measure policy, locals,
 * key hash and modifier in that order, while others call screen composables.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package coffee.fore2.fore

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendModeColorFilterHelper
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import coffee.fore2.fore.utils.colorOf
import coffee.fore2.fore.utils.runComposable
import coffee.fore2.fore.utils.textUnitOf
import buttons.StyledButtons
import app.fore.callbacks.EndpointResultHandler
import coffee.fore2.fore.compose.ActionCardComposables
import coffee.fore2.fore.compose.BaristaSecretMenuState
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.modal.PolicyModalType
import coffee.fore2.fore.compose.screens.ActionButtonState
import coffee.fore2.fore.compose.screens.BottomSheetState
import coffee.fore2.fore.compose.screens.BottomVoucherButtonState
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.compose.screens.VoucherScreens
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.VoucherRepository
import coffee.fore2.fore.screens.AddressListCallback
import coffee.fore2.fore.screens.AddressListFragment
import coffee.fore2.fore.screens.AppUtils
import coffee.fore2.fore.screens.HomeCallback
import coffee.fore2.fore.screens.HomeNewFragment
import coffee.fore2.fore.screens.ProductDetailFragment
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.screens.ScreenActionFunction
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.CustomerServiceState
import coffee.fore2.fore.uiparts.HomeLoyaltyBannerState
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.viewmodel.ReferralViewModel
import colors.ColorResources
import actions.ActionTexts
import app.format.CurrencyConfig
import androidx.compose.ui.graphics.Brush
import app.model.ProductUpsellingModel
import resources.DimensResources
import resources.PainterResources
import helpers.ComposeHelpers
import app.callbacks.CallbackTask
import app.parcel.ImageLoader
import loyalty.LoyaltyViewModel
import coffee.fore2.fore.compose.screens.FormScreen
import units.TextUnits
import androidx.compose.ui.materialize
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier

/**
 * Composable content lambdas; [caseIndex] selects which content is emitted.
 */
class ScreenContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : (Any?, Any?) -> Any? {

    /**
     * p1 is always cast to the Composer and p2 to the Number change mask. The result is Unit in
     * every case, so callers use this only for its effect on the composition. A caseIndex outside
     * 0 to 7 falls into the last branch, which builds a LazyRow, instead of failing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only the home screen case writes this, and only when the ComposeView has a context.
        // Every other case leaves it null and never reads it.
        var drawable: Drawable? = null
        val modifier: Modifier = Modifier
        // The sentinel the Composer returns from rememberedValue for a slot that has never been
        // written. Comparing against it with === is how each case detects a first composition and
        // builds its callback once.
        val empty: Any = androidx.compose.runtime.Composer.Empty
        when (caseIndex) {
            0 -> {
                val startRestartGroup = p1 as androidx.compose.runtime.Composer
                // The body is skipped only when the low two bits of the mask equal 2 and the
                // composer reports skipping. For example, a mask of 3 or 0 always runs the body.
                // Skipping leaves the group's nodes and remembered slots exactly as the last run
                // wrote them.
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup.skipping) {
                    startRestartGroup.skipToGroupEnd()
                } else {
                    val padded: Modifier = modifier.padding(horizontal = Dp(DimensResources.dimension(startRestartGroup, 2131165358)))
                    // A box policy that places the child at the top-start corner. The false flag
                    // means the parent's minimum constraints are not passed on to the child, so
                    // the modal keeps its own measured size inside the padded box.
                    val measurePolicy: MeasurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composer = startRestartGroup
                    val keyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = startRestartGroup.materialize(padded)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // The node steps must stay in this order and be closed by the endNode below.
                    // On first insertion the factory creates a new layout node. On recomposition
                    // useNode reuses the existing node, and the setters then update it in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // On insertion the hash is always handed to
                    // ComposeHelpers.updateCompositeKeyHash. On recomposition it is handed over
                    // only when the remembered slot differs from compoundKeyHash, so a node at an
                    // unchanged position gets no redundant write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Each of the three callbacks lives in its own replace group, keyed on the
                    // activity instance. A callback is rebuilt only on first composition or when a
                    // different MainActivity arrives, so PolicyModal receives the same function
                    // objects across recompositions. The numbers 1, 2 and 3 tell
                    // PolicyModalHandler which action to run.
                    composer.startReplaceGroup(-689298777)
                    val activity = secondArg as MainActivity
                    val changed1 = composer.changedInstance(activity)
                    var remembered1 = composer.rememberedValue()
                    if (changed1 || remembered1 === empty) {
                        remembered1 = PolicyModalHandler(activity, 1)
                        composer.updateRememberedValue(remembered1)
                    }
                    val onPrimaryAction = remembered1 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-689292119)
                    val changed2 = composer.changedInstance(activity)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === empty) {
                        remembered2 = PolicyModalHandler(activity, 2)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onSecondaryAction = remembered2 as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-689278548)
                    val changed3 = composer.changedInstance(activity)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 === empty) {
                        remembered3 = PolicyModalHandler(activity, 3)
                        composer.updateRememberedValue(remembered3)
                    }
                    val onDismiss = remembered3 as () -> Unit
                    composer.endReplaceGroup()
                    // PolicyModal becomes the box's only child, because it is emitted between the
                    // box's startReusableNode and endNode. firstArg decides which modal variant is
                    // shown.
                    startRestartGroup.runComposable { coffee.fore2.fore.compose.modal.PolicyModal(firstArg as PolicyModalType, onPrimaryAction, onSecondaryAction, onDismiss) }
                    // Closes the box opened above; a missing or extra endNode would unbalance the
                    // node tree for everything emitted after it.
                    composer.endNode()
                }
                return Unit
            }
            1 -> {
                val startRestartGroup2 = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup2.skipping) {
                    startRestartGroup2.skipToGroupEnd()
                } else {
                    // The ticket content: the constraint layout of the benefit ticket, laid out with the
                    // measured card size (firstArg) and the ticket state (secondArg).
                    startRestartGroup2.runComposable { coffee.fore2.fore.compose.SubscriptionBenefitTicketConstraintContent(
                        (firstArg as MutableState<*>).value as androidx.compose.ui.unit.IntSize, secondArg as SubscriptionBenefitTicketState) }
                }
                return Unit
            }
            2 -> {
                val startRestartGroup3 = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup3.skipping) {
                    startRestartGroup3.skipToGroupEnd()
                } else {
                    // Only the button state's text and the click callback are passed. The
                    // remaining nulls, false and zero together with the trailing masks leave every
                    // other parameter of actionText at its default.
                    ActionTexts.actionText((firstArg as ActionButtonState).text, secondArg as () -> Unit, null, null, false, null, 0.0f, startRestartGroup3, 0, 252)
                }
                return Unit
            }
            3 -> {
                val startRestartGroup4 = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup4.skipping) {
                    startRestartGroup4.skipToGroupEnd()
                } else {
                    val fullWidth: Modifier = modifier.fillMaxWidth(1.0f).wrapContentHeight()
                    val startPadding = DimensResources.dimension(startRestartGroup4, 2131165358)
                    val endPadding = DimensResources.dimension(startRestartGroup4, 2131165358)
                    // The arguments are start, top, end and bottom in that order. Start, top and
                    // end all read dimension 2131165358, and only bottom reads 2131165359, so the
                    // bottom gap can differ from the other three sides.
                    val padded: Modifier = fullWidth.padding(Dp(startPadding),
                            Dp(DimensResources.dimension(startRestartGroup4, 2131165358)), Dp(endPadding),
                            Dp(DimensResources.dimension(startRestartGroup4, 2131165359)))
                    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
                    // Children are packed from the start and centered vertically. The column and
                    // button below rely on this centering when their heights differ.
                    val rowPolicy: MeasurePolicy = startRestartGroup4.runComposable { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                    val composer = startRestartGroup4
                    val keyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = startRestartGroup4.materialize(padded)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup4).set(rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup4).set(localMap, setLocalMap)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup4).set(materialized, setModifier)
                    val buttonState = firstArg as BottomVoucherButtonState
                    val voucherCount = buttonState.voucherCount
                    // The count is followed by one of two string resources, chosen by whether the
                    // count exceeds 1. For example, a count of 3 uses 2132020807, while a count of
                    // 1 uses 2132020808.
                    val voucherText = voucherCount.toString() + " " + ImageLoader.stringResource(startRestartGroup4, if (voucherCount > 1) 2132020807 else 2132020808)
                    // The formatted discount sits between two string resources, separated by
                    // single spaces. CurrencyConfig.formatPrice receives null as its first
                    // argument and the state's discountNominal as the amount.
                    val discountText = ImageLoader.stringResource(startRestartGroup4, 2132020779) + " " + CurrencyConfig.formatPrice(null, buttonState.discountNominal) + " " +
                            ImageLoader.stringResource(startRestartGroup4, 2132020778)
                    // The state is read a second time for the branch. It holds the same value as
                    // voucherCount above unless the state changes in between.
                    val currentCount = buttonState.voucherCount
                    val onClick = secondArg as () -> Unit
                    // A positive count shows a weighted text column followed by a primary button.
                    // A count of zero or less shows only a full-width secondary button with a
                    // different label. The two replace groups keep each branch's slots apart, so
                    // switching branches discards the other branch's nodes.
                    if (currentCount > 0) {
                        composer.startReplaceGroup(-2068454845)
                        if (!(1.0f > 0.0)) {
                            val message = ComposeHelpers.buildMessage("invalid weight ", 1.0f, "; must be greater than zero").toString()
                            throw IllegalArgumentException(message)
                        }
                        val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                        // The weight stays at 1.0 after the clamp. With fill set to true, the
                        // column is measured after the unweighted button and gets exactly the row
                        // width the button leaves over.
                        val weightElement = LayoutWeightElement(weight, true)
                        val columnPolicy: MeasurePolicy = startRestartGroup4.runComposable { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                        val columnKeyHash = composer.compoundKeyHash
                        val columnLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
                        // The column's modifier is just the weight element, so it has no padding
                        // of its own and inherits placement from the row's padding.
                        val columnModifier: Modifier = startRestartGroup4.materialize(weightElement)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup4).set(columnPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup4).set(columnLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                            ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup4).set(columnModifier, setModifier)
                        val font = FontFamilies.appFont
                        val titleWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        val titleSize = TextUnits.sp(14)
                        val titleStyle = TextStyle(platformStyle = PlatformTextStyle(false))
                        // The title is bold at 14sp, and the discount line below it is medium at
                        // 12sp. Both use the app font family, and platform font padding is turned
                        // off through PlatformTextStyle(false). A spacer of dimension 2131165357
                        // separates the two lines.
                        startRestartGroup4.runComposable { Text(voucherText, color = colorOf(ColorResources.color(startRestartGroup4, 2131099726)), fontSize = textUnitOf(titleSize),
                                fontWeight = titleWeight, fontFamily = font, style = titleStyle) }
                        startRestartGroup4.runComposable { Spacer(modifier.height(Dp(DimensResources.dimension(startRestartGroup4, 2131165357)))) }
                        val discountWeight = androidx.compose.ui.text.font.FontWeight.Medium
                        val discountSize = TextUnits.sp(12)
                        val discountStyle = TextStyle(platformStyle = PlatformTextStyle(false))
                        startRestartGroup4.runComposable { Text(discountText, color = colorOf(ColorResources.color(startRestartGroup4, 2131099759)), fontSize = textUnitOf(discountSize),
                                fontWeight = discountWeight, fontFamily = font, style = discountStyle) }
                        // This closes the column before the button is emitted. The button
                        // therefore becomes the column's sibling inside the row, not a third line
                        // of text.
                        composer.endNode()
                        val style = ButtonStyle.PRIMARY
                        val buttonModifier: Modifier = modifier.wrapContentWidth().height(Dp(48f))
                        val cornerRadius = DimensResources.dimension(startRestartGroup4, 2131165360)
                        val textSize = TextUnits.sp(12)
                        // The button wraps its width to the label and has a fixed 48dp height. It
                        // receives the same onClick as the secondary button in the other branch,
                        // so both states lead to one action and only the label and style differ.
                        StyledButtons.styledButton(style, buttonModifier, ImageLoader.stringResource(startRestartGroup4, 2132018649), textSize, cornerRadius, 0.0f, onClick, false, startRestartGroup4, 3126, 160)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2066721480)
                        val style = ButtonStyle.SECONDARY
                        // With no weighted sibling, the button fills the full row width instead of
                        // wrapping to its label.
                        val buttonModifier: Modifier = modifier.fillMaxWidth(1.0f).height(Dp(48f))
                        val cornerRadius = DimensResources.dimension(startRestartGroup4, 2131165360)
                        val textSize = TextUnits.sp(12)
                        StyledButtons.styledButton(style, buttonModifier, ImageLoader.stringResource(startRestartGroup4, 2132017833), textSize, cornerRadius, 0.0f, onClick, false, startRestartGroup4, 3126, 160)
                        composer.endReplaceGroup()
                    }
                    // Closes the row node opened before the branch, whichever branch ran.
                    composer.endNode()
                }
                return Unit
            }
            4 -> {
                val startRestartGroup5 = p1 as androidx.compose.runtime.Composer
                if ((3 and (p2 as Number).toInt()) == 2 && startRestartGroup5.skipping) {
                    startRestartGroup5.skipToGroupEnd()
                } else {
                    // matchParentSize sizes the row to its parent Box once the Box's other
                    // children are measured, so it takes effect when this content sits in a Box.
                    // The horizontal gradient is built from the color list in firstArg, and the
                    // padding is applied after the background, so the gradient also fills the
                    // padded area.
                    val padded: Modifier = 
                            with(BoxScopeInstance) { modifier.matchParentSize() }
                                    .background(Brush.horizontalGradient(firstArg as List<androidx.compose.ui.graphics.Color>))
                            .padding(horizontal = Dp(DimensResources.dimension(startRestartGroup5, 2131165358)))
                    val verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
                    val rowPolicy: MeasurePolicy = startRestartGroup5.runComposable { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                    val composer = startRestartGroup5
                    val keyHash = composer.compoundKeyHash
                    val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized: Modifier = startRestartGroup5.materialize(padded)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup5).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup5).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(startRestartGroup5).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // The layout is a 40dp leading image, then text that takes the remaining
                    // width, then a tinted 30dp trailing image. The text sits in the middle
                    // because the row places children in emission order.
                    val leadingIcon = PainterResources.painter(2131232072, startRestartGroup5, 6)
                    val iconSize = 40f
                    startRestartGroup5.runComposable { Image(leadingIcon, "", modifier.height(Dp(iconSize)).width(Dp(iconSize))) }
                    val textSize = TextUnits.sp(12)
                    val font = FontFamilies.appFont
                    val textWeight = androidx.compose.ui.text.font.FontWeight.Medium
                    val textColor = ColorResources.color(startRestartGroup5, 2131099834)
                    val textStyle = TextStyle(platformStyle = PlatformTextStyle(false))
                    if (!(1.0f > 0.0)) {
                        val message = ComposeHelpers.buildMessage("invalid weight ", 1.0f, "; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    // A weight of 1 with fill lets the annotated text take all width the two
                    // fixed-size images leave. Its horizontal padding keeps it clear of both
                    // icons.
                    val textModifier: Modifier = LayoutWeightElement(weight, true)
                            .padding(horizontal = Dp(DimensResources.dimension(startRestartGroup5, 2131165357)))
                    startRestartGroup5.runComposable { Text(secondArg as AnnotatedString, textModifier, colorOf(textColor), fontSize = textUnitOf(textSize), fontWeight = textWeight, fontFamily = font,
                            style = textStyle) }
                    val trailingIcon = PainterResources.painter(2131231295, startRestartGroup5, 6)
                    val tint = ColorResources.color(startRestartGroup5, 2131099834)
                    val filter: ColorFilter
                    // The platform BlendModeColorFilter exists from API 29. Below that, SrcIn is
                    // converted to its PorterDuff mode and applied to the ARGB int of the same
                    // tint. Either way, SrcIn keeps the icon's alpha and paints its visible pixels
                    // entirely in the tint color.
                    if (Build.VERSION.SDK_INT >= 29) {
                        filter = BlendModeColorFilterHelper.BlendModeColorFilter(colorOf(tint), BlendMode.SrcIn)
                    } else {
                        val argb = colorOf(tint).toArgb()
                        val mode: PorterDuff.Mode = BlendMode.SrcIn.toPorterDuffMode()
                        filter = PorterDuffColorFilter(argb, mode)
                    }
                    // The Compose filter carries the tint, the mode and the platform filter chosen
                    // above. Only the trailing icon is tinted, while the leading icon keeps its
                    // own colors.
                    val tintFilter = BlendModeColorFilter(colorOf(tint), BlendMode.SrcIn, filter)
                    val arrowSize = 30f
                    startRestartGroup5.runComposable { Image(trailingIcon, "", modifier.height(Dp(arrowSize)).width(Dp(arrowSize)), colorFilter = tintFilter) }
                    composer.endNode()
                }
                return Unit
            }
            5 -> {
                val startRestartGroup6 = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup6.skipping) {
                    startRestartGroup6.skipToGroupEnd()
                } else {
                    // The placeholder is read through the Context in firstArg instead of from
                    // composition resources. It is fetched again on every run of this body.
                    val title = (firstArg as Context).getString(2132017699)
                    val composer = startRestartGroup6
                    composer.startReplaceGroup(1371669978)
                    val fragment = secondArg as AddressListFragment
                    val changed1 = composer.changedInstance(fragment)
                    var remembered1 = composer.rememberedValue()
                    // Both callbacks are keyed only on the AddressListFragment instance. They
                    // survive recompositions until a different fragment is passed as secondArg.
                    if (changed1 || remembered1 === empty) {
                        remembered1 = UiActionHandler(fragment, 2)
                        composer.updateRememberedValue(remembered1)
                    }
                    val onItemAction = remembered1 as (Any?) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1371673258)
                    val changed2 = composer.changedInstance(fragment)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === empty) {
                        remembered2 = AddressListCallback(fragment, 2)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onBack = remembered2 as () -> Unit
                    composer.endReplaceGroup()
                    // The search bar keeps its default modifier and text (mask 3).
                    composer.runComposable { coffee.fore2.fore.uiparts.SearchBarCmp(placeholderText = title, onTextChange = { onItemAction(it) }, onClickCloseButton = { onBack() }) }
                }
                return Unit
            }
            6 -> {
                val startRestartGroup7 = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup7.skipping) {
                    startRestartGroup7.skipToGroupEnd()
                } else {
                    val fragment = firstArg as HomeNewFragment
                    // Every screen input is read once here through .value and passed down as a
                    // plain value. FormScreen therefore sees what these holders contained when
                    // this body ran, and any cast fails at once if a holder carries another type.
                    val isLoggedIn = fragment.homeViewModel().isLoggedIn.value as Boolean
                    val customerServiceState = fragment.sharedViewModel().customerServiceState.value as HomeLoyaltyBannerState
                    val inboxBannerState = fragment.homeViewModel().inboxBannerState.value as HomeInboxBannerState
                    val voucherList = fragment.homeViewModel().voucherList.value as List<*>
                    val cartState = fragment.homeViewModel().storyState.value
                    val displayName = fragment.homeViewModel().displayName.value as String
                    val recommendationState = fragment.homeViewModel().recommendationState.value as HomeRecommendationSectionState
                    val isLoyaltyTooltipEnabled = (fragment.tooltipViewModel.value as LoyaltyViewModel).isTooltipEnabled.value as Boolean
                    val loyaltyRefereeExtraPoints = ((fragment.referralViewModel.value as ReferralViewModel).extraPoints.value as Number).toInt()
                    val view: View = secondArg as ComposeView
                    val context = view.context
                    // With no context, the drawable stays null and the three strings below fall
                    // back to empty strings. The checkout card is then still built, with no image
                    // and empty text.
                    if (context != null) {
                        drawable = context.getDrawable(2131232127)
                    }
                    val titleText = view.context?.getString(2132019052) ?: ""
                    val descriptionText = view.context?.getString(2132017167) ?: ""
                    val actionText = view.context?.getString(2132017982) ?: ""
                    val checkoutCardState = CustomerServiceState(drawable, titleText, descriptionText, actionText)
                    val checkoutFloatState = fragment.homeViewModel().checkoutFloatState.value as HomeCheckoutFloatState
                    val isForcePickupOnly = FeatureFlags.isEnabled("force_pickup_only")
                    val isVoucherActive = VoucherRepository.isActive
                    val cart: CartModel = CartRepository.cart
                    // Only the first voucher in the cart is used. An empty cart voucher list gives
                    // an empty code.
                    val voucher = CartRepository.getAllVouchers().firstOrNull()
                    val voucherCode = voucher?.code ?: ""
                    val selectedGiftVouchers = fragment.homeViewModel().selectedGiftVouchers.value as List<*>
                    val actionBarReference = (fragment.homeViewModel().actionBarReference.value as Number).toInt()
                    val isGiftValidateEnabled = fragment.homeViewModel().isGiftValidateEnabled.value as Boolean
                    // The enabled flag is true only when referral_v2 is on and gift_voucher is
                    // off, while the next flag ignores gift_voucher. For example, with both flags
                    // on, isReferralV2Enabled is false and isReferralV2 is true.
                    val isReferralV2Enabled = FeatureFlags.isEnabled("referral_v2") && !FeatureFlags.isEnabled("gift_voucher")
                    val isReferralV2 = FeatureFlags.isEnabled("referral_v2")
                    val isAddressServiceable = fragment.sharedViewModel().isAddressServiceable.value as Boolean
                    val isCountrySupported = CountryRepository.isSupported()
                    val bottomSheetState = fragment.homeViewModel().bottomSheetState.value as BottomSheetState
                    val composer = startRestartGroup7
                    // The callbacks are remembered one after another, and their slot order must
                    // not change, because each rememberedValue reads the next slot in sequence.
                    // Reordering or inserting a callback would hand a stored function to the wrong
                    // parameter on the next recomposition.
                    composer.startReplaceGroup(1999817888)
                    var changed = composer.changedInstance(fragment)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = HomeCallback(fragment, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSupportClick = remembered as (Any?) -> Unit
                    // AppUtils.nextGroupChanged gets the composer, the next group key and the
                    // fragment. Its boolean result alone decides whether this callback is rebuilt,
                    // in the same way as changedInstance in the first step.
                    changed = AppUtils.nextGroupChanged(composer, false, 1999820270, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 12)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDeliveryClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999822094, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    val onWalletClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999823984, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 16)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAllVouchersClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999838157, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 17)
                        composer.updateRememberedValue(remembered)
                    }
                    val onInboxClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999840047, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 18)
                        composer.updateRememberedValue(remembered)
                    }
                    val onBarcodeClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999842855, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 19)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMenuPickupClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999870279, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMenuHistoryClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999897394, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val onHistoryClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999915506, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onOrdersClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999826165, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 23)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMenuCarClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // onMenuMoreClick is keyed on the ComposeView, not the fragment. It is rebuilt
                    // only when a different view is passed, while later callbacks in this group go
                    // back to being keyed on the fragment.
                    composer.startReplaceGroup(1999928091)
                    changed = composer.changedInstance(view)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(view, 5)
                        composer.updateRememberedValue(remembered)
                    }
                    val onMenuMoreClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999955116, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 24)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTermsClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999956775, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 25)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFaqClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999958660, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 26)
                        composer.updateRememberedValue(remembered)
                    }
                    val onPrivacyClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999962418, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 27)
                        composer.updateRememberedValue(remembered)
                    }
                    val onAboutClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999964546, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = HomeCallback(fragment, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    // Unlike the plain click callbacks, this one and the support callback take one
                    // argument, and the customer service callback takes two. Their casts must
                    // match what HomeCallback and EndpointResultHandler implement.
                    val onLogoutClick = remembered as (Any?) -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999967296, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = EndpointResultHandler(fragment, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCustomerServiceClick = remembered as (Any?, Any?) -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999974773, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismissBottomSheet = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999978106, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    val onPayMethodClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999983322, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 13)
                        composer.updateRememberedValue(remembered)
                    }
                    val onManageOutletClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999989684, fragment)
                    remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 14)
                        composer.updateRememberedValue(remembered)
                    }
                    val onFeedbackClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // Arguments are positional and many share a type, such as Booleans and () ->
                    // Unit. A swap here would still compile but wire the wrong value or action, so
                    // the order must follow FormScreen's parameter list exactly.
                    FormScreen(isLoggedIn, customerServiceState, inboxBannerState, voucherList, cartState, displayName,
                            recommendationState, isLoyaltyTooltipEnabled, loyaltyRefereeExtraPoints, checkoutCardState,
                            checkoutFloatState, isForcePickupOnly, isVoucherActive, voucherCode, selectedGiftVouchers, actionBarReference,
                            isGiftValidateEnabled, isReferralV2Enabled, isReferralV2, isAddressServiceable, isCountrySupported, onSupportClick,
                            onDeliveryClick, onWalletClick, onAllVouchersClick, onInboxClick, onBarcodeClick, onMenuPickupClick,
                            onMenuHistoryClick, onHistoryClick, onOrdersClick, onMenuCarClick, onMenuMoreClick, onTermsClick,
                            onFaqClick, onPrivacyClick, onAboutClick, onLogoutClick, onCustomerServiceClick, onDismissBottomSheet,
                            onPayMethodClick, onManageOutletClick, bottomSheetState, onFeedbackClick, composer, 0)
                }
                return Unit
            }
            7 -> {
                val startRestartGroup8 = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup8.skipping) {
                    startRestartGroup8.skipToGroupEnd()
                } else {
                    val fragment = firstArg as ProductDetailFragment
                    // collectAsState subscribes this content to the selected-id flow, so each new
                    // emission recomposes the card with the new selection.
                    val selectedId = startRestartGroup8.runComposable { fragment.productViewModel().selectedUpsellingId.collectAsState() }.value
                    val productId = selectedId ?: 0
                    val upsellingModel = secondArg as ProductUpsellingModel
                    val image = upsellingModel.image
                    val name = upsellingModel.name
                    val description = upsellingModel.description
                    val baristaSecretMenuState = BaristaSecretMenuState(image, name, description)
                    // A null selection becomes 0, so with nothing selected a card shows as
                    // selected only if its upselling id is 0.
                    val isSelected = upsellingModel.id == productId
                    val composer = startRestartGroup8
                    composer.startReplaceGroup(-898540088)
                    // The non-short-circuit or makes both changedInstance calls run every time, so
                    // each one consumes its slot. With ||, a true first result would skip the
                    // second call and shift every later slot. The click callback is rebuilt when
                    // either the fragment or the model changes.
                    val changed = composer.changedInstance(fragment) or composer.changedInstance(upsellingModel)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = CallbackTask(24, fragment, upsellingModel)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The card gets image, name and description through the menu state, and
                    // selection as a separate flag. A change of selection alone therefore does not
                    // rebuild the state object's fields.
                    ActionCardComposables.ItemCard(baristaSecretMenuState, isSelected, onClick, composer, 0)
                }
                return Unit
            }
            else -> {
                val startRestartGroup9 = p1 as androidx.compose.runtime.Composer
                if (((p2 as Number).toInt() and 3) == 2 && startRestartGroup9.skipping) {
                    startRestartGroup9.skipToGroupEnd()
                } else {
                    val composer = startRestartGroup9
                    // Any caseIndex not matched above lands here, so firstArg must be a List and
                    // secondArg a ProductDetailFragment. Otherwise the casts throw.
                    composer.startReplaceGroup(1536992342)
                    val list = firstArg as List<*>
                    val listChanged = composer.changedInstance(list)
                    val fragment = secondArg as ProductDetailFragment
                    val changed = listChanged or composer.changedInstance(fragment)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        // The handler is used as the LazyRow content, which is the function that
                        // declares the row's items. It is keyed on both the list and the fragment,
                        // so a new list instance rebuilds it and LazyRow sees new content, while
                        // the same instance keeps the old one.
                        remembered = ViewActionHandler(14, list, fragment)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endReplaceGroup()
                    // Only content is passed, so the row keeps the default modifier, state,
                    // spacing and alignment.
                    composer.runComposable { LazyRow(
                            content = content) }
                }
                return Unit
            }
        }
    }
}

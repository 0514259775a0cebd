/*
 * Provides the composable bodies that the checkout fragment hosts, using one Function2<Composer,
 * Int, Unit> class whose constructor mode picks the body to run. Mode 0 switches between the
 * discount and voucher sections and keeps the classic discount text and voucher views in step with
 * that choice. Modes 1, 3 and 4 render PaymentSection. Mode 2 emits a bordered column holding
 * either the pay button or the estimation chip with the payment option button, and it also updates
 * buttonPay and the order confirm modal. Any other mode shows the payment bottom sheet. Each body
 * drives the Composer directly, so every start or end of a group or node must stay paired and in
 * the same order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package coffee.fore2.fore.screens

import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import coffee.fore2.fore.compose.EstimationChip
import coffee.fore2.fore.compose.PaymentOptionButton
import coffee.fore2.fore.compose.screens.PaymentSheetContent
import coffee.fore2.fore.data.repository.CheckoutRepository
import coffee.fore2.fore.uiparts.ButtonLoading
import coffee.fore2.fore.uiparts.OrderConfirmView
import coffee.fore2.fore.utils.formatDate
import colors.ColorResources.color
import resources.DimensResources.dimensionResource
import kotlin.jvm.functions.Function2
import app.callbacks.DateUtils.updateCompositeKeyHash
import shapes.CornerShapes.roundedCorner
import widgets.ForeButton
import androidx.compose.ui.materialize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import coffee.fore2.fore.utils.runComposable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

/**
 * Every mode reads its state from fragment.cartViewModel and its views from the fragment. The mode
 * is fixed at construction and is checked on each invoke.
 */
class CheckoutComposeLambda(
    val fragment: CheckoutFragment,
    val mode: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p1 is the composer for this call and p2 holds the caller's changed flags. Every mode tests
     * only the lowest two bits of p2.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (mode) {
            0 -> {
                val composer = p1
                // The body runs unless the low bits equal 0b10, which means nothing changed, and
                // the composer also allows skipping. For example, p2 = 2 with skipping true goes
                // to skipToGroupEnd, while p2 = 0 or p2 = 3 always runs the body.
                if (((p2 and 0b11)) != 0b10 || !composer.skipping) {
                    // Collecting the flow as state subscribes this composition to it, so a new
                    // discountVisible value recomposes this lambda and can swap the branch.
                    val isDiscountVisible = composer.runComposable {
                        fragment.cartViewModel.discountVisible.collectAsState()
                    }.value
                    if (isDiscountVisible) {
                        val composerImpl = composer
                        // Each branch sits in its own replace group with its own key. Switching
                        // branches therefore discards the other branch's slots instead of reusing
                        // them.
                        composerImpl.startReplaceGroup(829092792)
                        fragment.DiscountSection(composer = composerImpl, `$changed` = 0)
                        // The classic discount text and voucher views are hidden while the Compose
                        // discount section is shown, so they don't appear next to it. These view
                        // changes run on every composition of this branch.
                        fragment.discountText.visibility = View.GONE
                        fragment.voucher.visibility = View.GONE
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer
                        composerImpl.startReplaceGroup(829252907)
                        fragment.VoucherSection(composer = composerImpl, `$changed` = 0)
                        // The discount text and voucher views are shown again.
                        fragment.discountText.visibility = View.VISIBLE
                        fragment.voucher.visibility = View.VISIBLE
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    // Skipping keeps the content and slots from the last composition unchanged.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p1
                if (((p2 and 0b11)) != 0b10 || !composer.skipping) {
                    // Passing 0 as the changed flags marks every input as uncertain, so
                    // PaymentSection compares its inputs itself.
                    fragment.PaymentSection(composer = composer, `$changed` = 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val composer = p1
                if (((p2 and 0b11)) != 0b10 || !composer.skipping) {
                    // Bottom padding comes first in the chain, so the space sits outside the
                    // background and border that are applied after it.
                    val paddedModifier = Modifier.padding(bottom = Dp(dimensionResource(composer, 2131165358)))
                    // The background and the border use the same radius, so their rounded corners
                    // line up.
                    val cornerRadius = 8f
                    val backgroundModifier = paddedModifier.background(
                        coffee.fore2.fore.utils.colorOf(color(composer, 2131099834)),
                        roundedCorner(cornerRadius)
                    )
                    // borderWidth also sets the height of the spacer under the estimation chip, so
                    // both are 1 dp.
                    val borderWidth = 1f
                    val borderStroke = BorderStroke(Dp(borderWidth), coffee.fore2.fore.utils.colorOf(color(composer, 2131099740)))
                    val borderShape = roundedCorner(cornerRadius)
                    val borderModifier = backgroundModifier.border(
                        borderStroke.width,
                        borderStroke.brush,
                        borderShape
                    )
                    // The column policy stacks the children from top to bottom and aligns them to
                    // the start edge.
                    val measurePolicy = composer.runComposable { columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start
                    ) }
                    val composerImpl = composer
                    // The key hash and the composition locals are captured before the node starts,
                    // because they describe this call site and are written into the node below.
                    val keyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    // materialize resolves composed modifiers within the current composition, so
                    // the node receives a plain modifier chain.
                    val materializedModifier = composerImpl.materialize(borderModifier)
                    // Emit the container layout node and apply its measure policy, locals and modifier
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    // A node is created only while inserting. On recomposition, useNode reuses the
                    // existing node, and each Updater.set below writes a value only on insertion
                    // or when it differs from the stored one.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when inserting or when the remembered hash no longer
                    // matches the current one.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    // The label and the enabled flag are both collected as state, so a change to
                    // either one recomposes the column and can switch between its two branches.
                    val buttonText = composerImpl.runComposable {
                        fragment.cartViewModel.buttonText.collectAsState()
                    }.value
                    val isButtonValid = composerImpl.runComposable {
                        fragment.cartViewModel.buttonEnabled.collectAsState()
                    }.value
                    // The pay button needs both a non-empty label and an enabled flag. For
                    // example, an empty label with buttonEnabled true still falls through to the
                    // else branch.
                    if (buttonText.isNotEmpty() && isButtonValid) {
                        composerImpl.startReplaceGroup(954765779)

                        // Click handlers are remembered and recreated only when the fragment changes
                        composerImpl.startReplaceGroup(-1077576005)
                        // changedInstance uses up a slot before rememberedValue reads the next
                        // one, so these calls must keep this order. A new fragment instance or an
                        // empty slot builds a fresh CheckoutAction.
                        val fragmentChanged = composerImpl.changedInstance(fragment)
                        var firstAction = composerImpl.rememberedValue()
                        if (fragmentChanged || firstAction === Composer.Empty) {
                            // Modes 8 and 9 select the CheckoutAction behind ForeButton's two
                            // callbacks, and they are passed to ForeButton in that order.
                            firstAction = CheckoutAction(fragment, 8)
                            composerImpl.updateRememberedValue(firstAction)
                        }
                        val onClick = firstAction as () -> Unit
                        composerImpl.endReplaceGroup()

                        composerImpl.startReplaceGroup(-1077572929)
                        val fragmentChangedAgain = composerImpl.changedInstance(fragment)
                        var secondAction = composerImpl.rememberedValue()
                        if (fragmentChangedAgain || secondAction === Composer.Empty) {
                            secondAction = CheckoutAction(fragment, 9)
                            composerImpl.updateRememberedValue(secondAction)
                        }
                        val onSecondAction = secondAction as () -> Unit
                        composerImpl.endReplaceGroup()

                        ForeButton(buttonText, onClick, onSecondAction, composerImpl, 0)
                        // The classic view updates run only while the fragment has a context.
                        // buttonPay and the confirm modal's button get the same text and image
                        // resources here.
                        fragment.context?.apply {
                            fragment.buttonPay.setButtonText(
                                text = getString(2132019900)
                            )
                            fragment.buttonPay.setImageDrawable(
                                resId = 2131230959
                            )
                            // Scheduled date is formatted as weekday, day and short month, e.g.
                            // "Mon, 05 Feb", and shown on the confirm modal (none for an order now).
                            (fragment.modalOrderConfirm.orderConfirmView as OrderConfirmView).setEstimation(formatDate(this, fragment.cartViewModel.scheduledDateText, "EEE, dd MMM"), false)
                            fragment.modalOrderConfirm.apply {
                                val confirmText = context.getString(2132019900)
                                // The modal's confirmButton must be a ButtonLoading, otherwise
                                // this cast throws.
                                val confirmButton = confirmButton as ButtonLoading
                                confirmButton.setButtonText(
                                    text = confirmText
                                )
                                confirmButton.setImageDrawable(
                                    resId = 2131230959
                                )
                            }
                        }
                        composerImpl.endReplaceGroup()
                    } else {
                        // This branch covers a missing label or a disabled button. It shows the
                        // estimation chip, a 1 dp spacer and, when possible, the payment option
                        // button.
                        composerImpl.startReplaceGroup(955182078)

                        val estimationChipState = fragment.cartViewModel.estimation.value
                        // The conditional chip has its own group, so whether it appears or not
                        // doesn't shift the slots that follow.
                        composerImpl.startReplaceGroup(-1077565570)
                        // A null estimation shows no chip and leaves the confirm view's estimation
                        // unchanged.
                        if (estimationChipState != null) {
                            EstimationChip(
                                state = estimationChipState,
                                composer = composerImpl,
                                `$changed` = 0
                            )
                            (fragment.modalOrderConfirm.orderConfirmView as OrderConfirmView).setEstimation(
                                estimationChipState.estimationText,
                                estimationChipState.delayed
                            )
                        }
                        composerImpl.endReplaceGroup()
                        composerImpl.runComposable { Spacer(
                            Modifier.height(Dp(borderWidth))
                        ) }

                        composerImpl.startReplaceGroup(-1077557139)
                        // Because && short-circuits, paymentItems is collected only when the cart
                        // is non-empty, and the surrounding group keeps that changing slot use
                        // from misaligning later slots. Both values must be collections, or the
                        // cast fails.
                        val isButtonEnable = (composerImpl.runComposable {
                            fragment.cartViewModel.cartItems.observeAsState()
                        }.value as Collection<*>).isNotEmpty() &&
                                (composerImpl.runComposable {
                                    fragment.cartViewModel.paymentItems.collectAsState()
                                }.value as Collection<*>).isNotEmpty()
                        composerImpl.endReplaceGroup()
                        // The payment option button appears only when the cart and payment lists
                        // both have items. For example, two cart items and zero payment items show
                        // no button.
                        if (isButtonEnable) {
                            composerImpl.startReplaceGroup(-1077548609)
                            val fragmentChanged = composerImpl.changedInstance(fragment)
                            var paymentAction = composerImpl.rememberedValue()
                            if (fragmentChanged || paymentAction === Composer.Empty) {
                                // A click runs CheckoutAction mode 10, which is remembered per
                                // fragment instance in the same way as the pay button's actions.
                                paymentAction = CheckoutAction(fragment, 10)
                                composerImpl.updateRememberedValue(paymentAction)
                            }
                            val onPaymentClick = paymentAction as () -> Unit
                            composerImpl.endReplaceGroup()
                            PaymentOptionButton(
                                onClick = onPaymentClick,
                                composer = composerImpl,
                                `$changed` = 0
                            )
                        }
                        fragment.context?.apply {
                            // useAltPayText chooses between two labels for buttonPay, while the
                            // confirm button below always uses the label chosen when useAltPayText
                            // is true.
                            if (CheckoutRepository.useAltPayText()) {
                                fragment.buttonPay.setButtonText(
                                    text = getString(2132019493)
                                )
                            } else {
                                fragment.buttonPay.setButtonText(
                                    text = getString(2132018671)
                                )
                            }
                            // Image resource 0 goes to both buttons here, in place of the image
                            // that the pay-button branch sets.
                            fragment.buttonPay.setImageDrawable(
                                resId = 0
                            )

                            fragment.modalOrderConfirm.apply {
                                (orderConfirmView as OrderConfirmView).clearSchedule()
                                val confirmText = context.getString(2132019493)
                                val confirmButton = confirmButton as ButtonLoading
                                confirmButton.setButtonText(
                                    text = confirmText
                                )
                                confirmButton.setImageDrawable(
                                    resId = 0
                                )
                            }
                        }

                        composerImpl.endReplaceGroup()
                    }
                    // endNode closes the column node begun by startReusableNode. Both branches
                    // must stay between these two calls so that their content becomes the column's
                    // children.
                    composerImpl.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val composer = p1
                if (((p2 and 0b11)) != 0b10 || !composer.skipping) {
                    fragment.PaymentSection(composer = composer, `$changed` = 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val composer = p1
                if (((p2 and 0b11)) != 0b10 || !composer.skipping) {
                    fragment.PaymentSection(composer = composer, `$changed` = 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val composer = p1
                if (((p2 and 0b11)) != 0b10 || !composer.skipping) {
                    val composerImpl = composer
                    // The payment sheet takes up to 85% of the screen height
                    val sheetHeight = (composerImpl.consume(LocalConfiguration)).screenHeightDp * 0.85f
                    // Passing true skips the partially expanded state, so the sheet opens fully
                    // instead of stopping halfway.
                    val sheetState = composerImpl.runComposable { rememberModalBottomSheetState(true) }
                    // The title falls back to an empty string when the fragment has no context.
                    val title = fragment.context?.getString(2132019520).orEmpty()
                    val paymentSheetState = fragment.cartViewModel.paymentSheetState.value
                    composerImpl.startReplaceGroup(-1106510969)
                    val fragmentChanged = composerImpl.changedInstance(fragment)
                    var dismissAction = composerImpl.rememberedValue()
                    if (fragmentChanged || dismissAction === Composer.Empty) {
                        // The mode 11 action is remembered per fragment instance and passed as the
                        // sheet's dismiss callback.
                        dismissAction = CheckoutAction(fragment, 11)
                        composerImpl.updateRememberedValue(dismissAction)
                    }
                    val onDismiss = dismissAction as () -> Unit
                    composerImpl.endReplaceGroup()
                    // sheetHeight is a dp count as a float. For example, a screenHeightDp of 800
                    // gives 680.
                    coffee.fore2.fore.compose.modal.bottomSheet(
                        onDismiss,
                        sheetState,
                        sheetHeight,
                        composerImpl.runComposable { rememberComposableLambda(
                            -1267210003, true,
                            PaymentSheetContent(fragment, title, paymentSheetState)
                        ) },
                        composerImpl,
                        3072,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

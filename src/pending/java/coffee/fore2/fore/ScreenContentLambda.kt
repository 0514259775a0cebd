package coffee.fore2.fore

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.V_2
import androidx.compose.foundation.layout.W
import androidx.compose.foundation.layout.Z_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.material3.Q_2
import androidx.compose.runtime.P_2
import androidx.compose.runtime.X_2
import androidx.compose.runtime.d0_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.layout.F_2
import androidx.compose.ui.m_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.K_2
import androidx.compose.ui.text.w_2
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.u_2
import buttons.ButtonComposables
import callbacks.HomeFragmentCallback
import coffee.fore2.fore.compose.ActionCardComposables
import coffee.fore2.fore.compose.BaristaSecretMenuState
import coffee.fore2.fore.compose.CartState
import coffee.fore2.fore.compose.SubscriptionBenefitTicketCmpConstraintLayout1
import coffee.fore2.fore.compose.SubscriptionBenefitTicketCmpConstraintLayout2
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.compose.modal.PolicyModalType
import coffee.fore2.fore.compose.screens.ActionButtonState
import coffee.fore2.fore.compose.screens.BottomSheetState
import coffee.fore2.fore.compose.screens.BottomVoucherButtonState
import coffee.fore2.fore.compose.screens.ListenerAction
import coffee.fore2.fore.compose.screens.VoucherScreens
import coffee.fore2.fore.data.model.CartModel
import coffee.fore2.fore.data.model.VoucherModel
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
import coffee.fore2.fore.screens.ProductListCallback
import coffee.fore2.fore.screens.ScreenActionFunction
import coffee.fore2.fore.screens.ViewActionHandler
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.CheckoutCardState
import coffee.fore2.fore.uiparts.CustomerServiceState
import coffee.fore2.fore.uiparts.HomeCheckoutFloatState
import coffee.fore2.fore.uiparts.HomeInboxBannerState
import coffee.fore2.fore.uiparts.HomeRecommendationSectionState
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.viewmodel.ReferralViewModel
import colors.ColorResources
import country.CountryJsonParser
import database.DatabaseBuilder
import app.format.CurrencyConfig
import gradients.GradientBrushes
import app.model.ProductUpsellingModel
import resources.DimensResources
import resources.PainterResources
import shared.ComposeHelpers
import shared.SwitchCallback
import app.parcel.ImageLoader
import tooltip.TooltipViewModel
import units.TextUnits

/**
 * Composable content lambdas; [caseIndex] selects which content is emitted.
 */
class ScreenContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        var drawable: Drawable? = null
        val modifier: m_2 = m_2.a
        val empty: P_2 = androidx.compose.runtime.h_2.a
        when (caseIndex) {
            0 -> {
                val startRestartGroup = p1 as androidx.compose.runtime.i_2
                // The body is emitted unless the low two bits of p2 equal 2 and E() also holds on
                // the composer; only then is S() called and nothing else runs.
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup.S()
                } else {
                    val padded: p_2 = androidx.compose.foundation.layout.b_2.t(modifier, DimensResources.dimension(startRestartGroup, 2131165358), 0.0f, 2)
                    val measurePolicy: F_2 = androidx.compose.foundation.layout.k_2.e(androidx.compose.ui.b_2.a, false)
                    val composer = startRestartGroup as androidx.compose.runtime.m_2
                    val keyHash = composer.P
                    val localMap: d0_2 = composer.m()
                    val materialized: p_2 = androidx.compose.ui.a_2.c(startRestartGroup, padded)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.W(startRestartGroup, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(startRestartGroup, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written when O is set or when the stored value differs from
                    // the current hash, so an unchanged node keeps its hash.
                    if (composer.O || composer.N() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.W(startRestartGroup, materialized, androidx.compose.ui.node.g_2.c)
                    // The three keyed groups must open and close in the same order each run,
                    // because each group reads back the value it stored last time.
                    composer.Y(-689298777)
                    val activity = secondArg as MainActivity
                    val changed1 = composer.h(activity)
                    var remembered1 = composer.N()
                    // A handler is rebuilt when the activity reported a change or nothing has been
                    // stored yet; otherwise the stored instance is reused across runs.
                    if (changed1 || remembered1 === empty) {
                        remembered1 = PolicyModalHandler(activity, 1)
                        composer.i0(remembered1)
                    }
                    val onPrimaryAction = remembered1 as () -> Unit
                    composer.q(false)
                    composer.Y(-689292119)
                    val changed2 = composer.h(activity)
                    var remembered2 = composer.N()
                    if (changed2 || remembered2 === empty) {
                        remembered2 = PolicyModalHandler(activity, 2)
                        composer.i0(remembered2)
                    }
                    val onSecondaryAction = remembered2 as () -> Unit
                    composer.q(false)
                    composer.Y(-689278548)
                    val changed3 = composer.h(activity)
                    var remembered3 = composer.N()
                    if (changed3 || remembered3 === empty) {
                        remembered3 = PolicyModalHandler(activity, 3)
                        composer.i0(remembered3)
                    }
                    val onDismiss = remembered3 as () -> Unit
                    composer.q(false)
                    // The modal type comes from firstArg, and each handler is told apart only by
                    // its integer code: 1 is primary, 2 is secondary and 3 is dismiss.
                    com.bumptech.glide.f_2.F(firstArg as PolicyModalType, onPrimaryAction, onSecondaryAction, onDismiss, startRestartGroup, 0)
                    composer.q(true)
                }
                return Unit
            }
            1 -> {
                val startRestartGroup2 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup2 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup2.S()
                } else {
                    val fillWidth: p_2 = Z_2.c(modifier, 1.0f)
                    val composer = startRestartGroup2 as androidx.compose.runtime.m_2
                    composer.Z(-270267587)
                    composer.Z(-3687241)
                    var rememberedMeasurer = composer.N()
                    // These three values have no change check, so each is created on the first run
                    // only and then kept for the life of this slot.
                    if (rememberedMeasurer === empty) {
                        rememberedMeasurer = u_2()
                        composer.i0(rememberedMeasurer)
                    }
                    composer.q(false)
                    val measurer = rememberedMeasurer as u_2
                    composer.Z(-3687241)
                    var rememberedScope = composer.N()
                    if (rememberedScope === empty) {
                        rememberedScope = n_2()
                        composer.i0(rememberedScope)
                    }
                    composer.q(false)
                    val scope = rememberedScope as n_2
                    composer.Z(-3687241)
                    var rememberedState = composer.N()
                    if (rememberedState === empty) {
                        // The layout helper takes the measurer, the scope and this boolean state
                        // together; all three must be the same instances on every run.
                        rememberedState = androidx.compose.runtime.c_2.O(false, P_2.k)
                        composer.i0(rememberedState)
                    }
                    composer.q(false)
                    // The returned pair holds the measure policy first and the helpers-changed
                    // callback second; both are passed into the ticket content below.
                    val pair = androidx.constraintlayout.compose.k_2.c(scope, rememberedState as X_2, measurer, composer)
                    val measurePolicy = pair.first as F_2
                    val onHelpersChanged = pair.second as () -> Unit
                    val semanticsModifier: p_2 = androidx.compose.ui.semantics.m_2.a(fillWidth, false,
                            SubscriptionBenefitTicketCmpConstraintLayout1(measurer))
                    val ticketState = firstArg as X_2
                    val state = secondArg as SubscriptionBenefitTicketState
                    androidx.compose.ui.layout.n_2.a(semanticsModifier,
                            androidx.compose.runtime.internal.b_2.b(composer, -819894182,
                                    SubscriptionBenefitTicketCmpConstraintLayout2(scope, onHelpersChanged, ticketState, state)),
                            measurePolicy, composer, 48, 0)
                    composer.q(false)
                }
                return Unit
            }
            2 -> {
                val startRestartGroup3 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup3 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup3.S()
                } else {
                    // Only the button text is taken from the state; the trailing arguments are
                    // left as null, false or 0 for the callee's own defaults.
                    CountryJsonParser.show((firstArg as ActionButtonState).text, secondArg as () -> Unit, null, null, false, null, 0.0f, startRestartGroup3, 0, 252)
                }
                return Unit
            }
            3 -> {
                val startRestartGroup4 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup4 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup4.S()
                } else {
                    val fullWidth: p_2 = Z_2.q(Z_2.c(modifier, 1.0f))
                    val startPadding = DimensResources.dimension(startRestartGroup4, 2131165358)
                    val endPadding = DimensResources.dimension(startRestartGroup4, 2131165358)
                    val padded: p_2 = androidx.compose.foundation.layout.b_2.u(fullWidth, startPadding,
                            DimensResources.dimension(startRestartGroup4, 2131165358), endPadding,
                            DimensResources.dimension(startRestartGroup4, 2131165359))
                    val verticalAlignment: androidx.compose.ui.h_2 = androidx.compose.ui.b_2.t
                    val rowPolicy: W = V_2.a(androidx.compose.foundation.layout.g_2.a, verticalAlignment, startRestartGroup4, 48)
                    val composer = startRestartGroup4 as androidx.compose.runtime.m_2
                    val keyHash = composer.P
                    val localMap: d0_2 = composer.m()
                    val materialized: p_2 = androidx.compose.ui.a_2.c(startRestartGroup4, padded)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.W(startRestartGroup4, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.W(startRestartGroup4, localMap, setLocalMap)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (composer.O || composer.N() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.c
                    androidx.compose.runtime.c_2.W(startRestartGroup4, materialized, setModifier)
                    val buttonState = firstArg as BottomVoucherButtonState
                    val voucherCount = buttonState.voucherCount
                    // The count picks the string: 1 gives "1 " and the second string, 3 gives "3 "
                    // and the first. A count of 0 is never shown here, because the zero case draws
                    // the other button.
                    val voucherText = voucherCount.toString() + " " + ImageLoader.stringResource(startRestartGroup4, if (voucherCount > 1) 2132020807 else 2132020808)
                    // The discount line is a prefix string, the formatted nominal and a suffix
                    // string, each joined by a single space.
                    val discountText = ImageLoader.stringResource(startRestartGroup4, 2132020779) + " " + CurrencyConfig.formatPrice(null, buttonState.discountNominal) + " " +
                            ImageLoader.stringResource(startRestartGroup4, 2132020778)
                    val currentCount = buttonState.voucherCount
                    val onClick = secondArg as () -> Unit
                    // A positive count draws the text column with the primary button; zero or a
                    // negative count draws one full-width secondary button instead.
                    if (currentCount > 0) {
                        composer.Y(-2068454845)
                        // With the constant 1.0f this check always passes; a weight of zero or
                        // less would throw before any layout is emitted.
                        if (!(1.0f > 0.0)) {
                            val message = ComposeHelpers.buildMessage("invalid weight ", 1.0f, "; must be greater than zero").toString()
                            throw IllegalArgumentException(message)
                        }
                        // The weight is capped at Float.MAX_VALUE, so 1.0f passes through
                        // unchanged.
                        val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                        val weightElement = LayoutWeightElement(weight, true)
                        val columnPolicy: r_2 = q_2.a(androidx.compose.foundation.layout.g_2.c, androidx.compose.ui.b_2.w, startRestartGroup4, 0)
                        val columnKeyHash = composer.P
                        val columnLocalMap: d0_2 = composer.m()
                        // The column's modifier is the weight alone, so the column takes the row's
                        // space left over after the fixed-width button.
                        val columnModifier: p_2 = androidx.compose.ui.a_2.c(startRestartGroup4, weightElement)
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.c_2.W(startRestartGroup4, columnPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.W(startRestartGroup4, columnLocalMap, setLocalMap)
                        if (composer.O || composer.N() != columnKeyHash) {
                            ComposeHelpers.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setHash)
                        }
                        androidx.compose.runtime.c_2.W(startRestartGroup4, columnModifier, setModifier)
                        val font = FontFamilies.appFont
                        val titleWeight = androidx.compose.ui.text.font.r_2.r
                        val titleSize = TextUnits.sp(14)
                        val titleStyle = K_2(0L, 0L, null, null, 0L, 0, 0L, w_2(false), 16252927)
                        Q_2.a(voucherText, null, ColorResources.color(startRestartGroup4, 2131099726), titleSize, null, titleWeight, font, 0L, null, null, 0L, 0, false, 0,
                                0, null, titleStyle, startRestartGroup4, 1772544, 0, 65426)
                        androidx.compose.foundation.layout.b_2.d(startRestartGroup4, Z_2.e(modifier, DimensResources.dimension(startRestartGroup4, 2131165357)))
                        val discountWeight = androidx.compose.ui.text.font.r_2.p
                        val discountSize = TextUnits.sp(12)
                        val discountStyle = K_2(0L, 0L, null, null, 0L, 0, 0L, w_2(false), 16252927)
                        Q_2.a(discountText, null, ColorResources.color(startRestartGroup4, 2131099759), discountSize, null, discountWeight, font, 0L, null, null, 0L, 0, false, 0,
                                0, null, discountStyle, startRestartGroup4, 1772544, 0, 65426)
                        // This closes the column node; the button that follows is a sibling of the
                        // column in the row.
                        composer.q(true)
                        val style = ButtonStyle.PRIMARY
                        // The button has a fixed height of 48 and is not stretched, unlike the
                        // full-width button in the zero branch.
                        val buttonModifier: p_2 = Z_2.e(Z_2.s(modifier, 3), 48f)
                        val cornerRadius = DimensResources.dimension(startRestartGroup4, 2131165360)
                        val textSize = TextUnits.sp(12)
                        ButtonComposables.StyledButton(style, buttonModifier, ImageLoader.stringResource(startRestartGroup4, 2132018649), textSize, cornerRadius, 0.0f, onClick, false, startRestartGroup4, 3126, 160)
                        composer.q(false)
                    } else {
                        composer.Y(-2066721480)
                        val style = ButtonStyle.SECONDARY
                        val buttonModifier: p_2 = Z_2.e(Z_2.c(modifier, 1.0f), 48f)
                        val cornerRadius = DimensResources.dimension(startRestartGroup4, 2131165360)
                        val textSize = TextUnits.sp(12)
                        ButtonComposables.StyledButton(style, buttonModifier, ImageLoader.stringResource(startRestartGroup4, 2132017833), textSize, cornerRadius, 0.0f, onClick, false, startRestartGroup4, 3126, 160)
                        composer.q(false)
                    }
                    // This closes the row node opened above; it must match the open at the top of
                    // this branch.
                    composer.q(true)
                }
                return Unit
            }
            4 -> {
                val startRestartGroup5 = p1 as androidx.compose.runtime.i_2
                if ((3 and (p2 as Number).toInt()) == 2 && (startRestartGroup5 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup5.S()
                } else {
                    // The gradient is built from the colors in firstArg and placed behind the
                    // content before the horizontal padding is added.
                    val padded: p_2 = androidx.compose.foundation.layout.b_2.t(
                            androidx.compose.foundation.d_2.d(androidx.compose.foundation.layout.n_2.a.b(modifier),
                                    GradientBrushes.fromColors(firstArg as List<*>), null, 6),
                            DimensResources.dimension(startRestartGroup5, 2131165358), 0.0f, 2)
                    val verticalAlignment: androidx.compose.ui.h_2 = androidx.compose.ui.b_2.t
                    val rowPolicy: W = V_2.a(androidx.compose.foundation.layout.g_2.a, verticalAlignment, startRestartGroup5, 48)
                    val composer = startRestartGroup5 as androidx.compose.runtime.m_2
                    val keyHash = composer.P
                    val localMap: d0_2 = composer.m()
                    val materialized: p_2 = androidx.compose.ui.a_2.c(startRestartGroup5, padded)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composer.c0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.W(startRestartGroup5, rowPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.W(startRestartGroup5, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (composer.O || composer.N() != keyHash) {
                        ComposeHelpers.updateCompositeKeyHash(keyHash, composer, keyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.W(startRestartGroup5, materialized, androidx.compose.ui.node.g_2.c)
                    val leadingIcon = PainterResources.painter(2131232072, startRestartGroup5, 6)
                    val iconSize = 40f
                    androidx.compose.foundation.d_2.c(leadingIcon, "", Z_2.o(Z_2.e(modifier, iconSize), iconSize), null, null, 0.0f, null, startRestartGroup5,
                            432, 120)
                    val textSize = TextUnits.sp(12)
                    val font = FontFamilies.appFont
                    val textWeight = androidx.compose.ui.text.font.r_2.p
                    val textColor = ColorResources.color(startRestartGroup5, 2131099834)
                    val textStyle = K_2(0L, 0L, null, null, 0L, 0, 0L, w_2(false), 16252927)
                    // As in the voucher row, the constant weight always passes this check, and the
                    // text takes the row space left between the two icons.
                    if (!(1.0f > 0.0)) {
                        val message = ComposeHelpers.buildMessage("invalid weight ", 1.0f, "; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    val textModifier: p_2 = androidx.compose.foundation.layout.b_2.t(LayoutWeightElement(weight, true),
                            DimensResources.dimension(startRestartGroup5, 2131165357), 0.0f, 2)
                    Q_2.b(secondArg as androidx.compose.ui.text.g_2, textModifier, textColor, textSize, null, textWeight, font, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, textStyle, startRestartGroup5, 1772544, 0, 130960)
                    val trailingIcon = PainterResources.painter(2131231295, startRestartGroup5, 6)
                    val tint = ColorResources.color(startRestartGroup5, 2131099834)
                    val filter: ColorFilter
                    // On API 29 and up the filter comes from the blend-mode path; older versions
                    // build a PorterDuffColorFilter from the ARGB tint and a mapped mode.
                    if (Build.VERSION.SDK_INT >= 29) {
                        filter = androidx.compose.ui.graphics.p_2.a.a(tint, 5)
                    } else {
                        val argb = G_2.y(tint)
                        val mode: PorterDuff.Mode = G_2.B(5)
                        filter = PorterDuffColorFilter(argb, mode)
                    }
                    // The icon gets the tint together with the platform filter built above for the
                    // running API level.
                    val tintFilter = androidx.compose.ui.graphics.o(tint, 5, filter)
                    val arrowSize = 30f
                    androidx.compose.foundation.d_2.c(trailingIcon, "", Z_2.o(Z_2.e(modifier, arrowSize), arrowSize), null, null, 0.0f, tintFilter, startRestartGroup5,
                            432, 56)
                    composer.q(true)
                }
                return Unit
            }
            5 -> {
                val startRestartGroup6 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup6 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup6.S()
                } else {
                    // The title is read from the Context in firstArg on every run, not from the
                    // composer.
                    val title = (firstArg as Context).getString(2132017699)
                    val composer = startRestartGroup6 as androidx.compose.runtime.m_2
                    composer.Y(1371669978)
                    val fragment = secondArg as AddressListFragment
                    val changed1 = composer.h(fragment)
                    var remembered1 = composer.N()
                    if (changed1 || remembered1 === empty) {
                        remembered1 = ListenerAction(fragment, 2)
                        composer.i0(remembered1)
                    }
                    // Both callbacks are kept per fragment and rebuilt only when the fragment
                    // changes or none has been stored yet.
                    val onItemAction = remembered1 as (Any?) -> Unit
                    composer.q(false)
                    composer.Y(1371673258)
                    val changed2 = composer.h(fragment)
                    var remembered2 = composer.N()
                    if (changed2 || remembered2 === empty) {
                        remembered2 = AddressListCallback(fragment, 2)
                        composer.i0(remembered2)
                    }
                    val onBack = remembered2 as () -> Unit
                    composer.q(false)
                    DatabaseBuilder.show(null, null, title, onItemAction, onBack, composer, 0, 3)
                }
                return Unit
            }
            6 -> {
                val startRestartGroup7 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup7 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup7.S()
                } else {
                    val fragment = firstArg as HomeNewFragment
                    // Every state value is read once per run and cast straight to its expected
                    // type; a null or a value of another type throws here.
                    val isLoggedIn = fragment.homeViewModel().isLoggedIn.value as Boolean
                    val customerServiceState = fragment.sharedViewModel().customerServiceState.value as CustomerServiceState
                    val inboxBannerState = fragment.homeViewModel().inboxBannerState.value as HomeInboxBannerState
                    val voucherList = fragment.homeViewModel().voucherList.value as List<*>
                    val cartState = fragment.homeViewModel().cartState.value as CartState
                    val displayName = fragment.homeViewModel().displayName.value as String
                    val recommendationState = fragment.homeViewModel().recommendationState.value as HomeRecommendationSectionState
                    val isLoyaltyTooltipEnabled = (fragment.tooltipViewModel.value as TooltipViewModel).isTooltipEnabled.value as Boolean
                    val loyaltyRefereeExtraPoints = ((fragment.referralViewModel.value as ReferralViewModel).extraPoints.value as Number).toInt()
                    val view: View = secondArg as ComposeView
                    val context = view.context
                    // When the view has no context, the drawable stays null and each of the three
                    // texts falls back to an empty string.
                    if (context != null) {
                        drawable = context.getDrawable(2131232127)
                    }
                    val titleText = view.context?.getString(2132019052) ?: ""
                    val descriptionText = view.context?.getString(2132017167) ?: ""
                    val actionText = view.context?.getString(2132017982) ?: ""
                    val checkoutCardState = CheckoutCardState(drawable, titleText, descriptionText, actionText)
                    val checkoutFloatState = fragment.homeViewModel().checkoutFloatState.value as HomeCheckoutFloatState
                    val isForcePickupOnly = FeatureFlags.isEnabled("force_pickup_only")
                    val isVoucherActive = VoucherRepository.isActive
                    val cart: CartModel = CartRepository.cart
                    // The first voucher in the cart, if any, gives the code; an empty cart voucher
                    // list gives an empty code.
                    val voucher = kotlin.collections.D.H(CartRepository.vouchers().o0()) as VoucherModel?
                    val voucherCode = voucher?.code ?: ""
                    val selectedGiftVouchers = fragment.homeViewModel().selectedGiftVouchers.value as List<*>
                    val actionBarReference = (fragment.homeViewModel().actionBarReference.value as Number).toInt()
                    val isGiftValidateEnabled = fragment.homeViewModel().isGiftValidateEnabled.value as Boolean
                    // Referral v2 counts as enabled only when its flag is on and the gift voucher
                    // flag is off; the next line reads the referral flag alone.
                    val isReferralV2Enabled = FeatureFlags.isEnabled("referral_v2") && !FeatureFlags.isEnabled("gift_voucher")
                    val isReferralV2 = FeatureFlags.isEnabled("referral_v2")
                    val isAddressServiceable = fragment.sharedViewModel().isAddressServiceable.value as Boolean
                    val isCountrySupported = CountryRepository.isSupported()
                    val bottomSheetState = fragment.homeViewModel().bottomSheetState.value as BottomSheetState
                    val composer = startRestartGroup7 as androidx.compose.runtime.m_2
                    composer.Y(1999817888)
                    var changed = composer.h(fragment)
                    var remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = HomeCallback(fragment, 3)
                        composer.i0(remembered)
                    }
                    val onSupportClick = remembered as (Any?) -> Unit
                    // Each nextGroupChanged call takes the next group key and the fragment, and
                    // gives the change flag for the next callback.
                    changed = AppUtils.nextGroupChanged(composer, false, 1999820270, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 12)
                        composer.i0(remembered)
                    }
                    val onDeliveryClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999822094, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 15)
                        composer.i0(remembered)
                    }
                    val onWalletClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999823984, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 16)
                        composer.i0(remembered)
                    }
                    val onAllVouchersClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999838157, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 17)
                        composer.i0(remembered)
                    }
                    val onInboxClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999840047, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 18)
                        composer.i0(remembered)
                    }
                    val onBarcodeClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999842855, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 19)
                        composer.i0(remembered)
                    }
                    val onMenuPickupClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999870279, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 20)
                        composer.i0(remembered)
                    }
                    val onMenuHistoryClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999897394, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 21)
                        composer.i0(remembered)
                    }
                    val onHistoryClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999915506, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 22)
                        composer.i0(remembered)
                    }
                    val onOrdersClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999826165, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 23)
                        composer.i0(remembered)
                    }
                    val onMenuCarClick = remembered as () -> Unit
                    // The callback group closes here because the next handler depends on the view,
                    // not the fragment.
                    composer.q(false)
                    composer.Y(1999928091)
                    // This handler is rebuilt when the ComposeView changes, not when the fragment
                    // changes.
                    changed = composer.h(view)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ViewActionHandler(view, 5)
                        composer.i0(remembered)
                    }
                    val onMenuMoreClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999955116, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 24)
                        composer.i0(remembered)
                    }
                    val onTermsClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999956775, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 25)
                        composer.i0(remembered)
                    }
                    val onFaqClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999958660, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 26)
                        composer.i0(remembered)
                    }
                    val onPrivacyClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999962418, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 27)
                        composer.i0(remembered)
                    }
                    val onAboutClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999964546, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = HomeCallback(fragment, 4)
                        composer.i0(remembered)
                    }
                    val onLogoutClick = remembered as (Any?) -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999967296, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = HomeFragmentCallback(fragment, 10)
                        composer.i0(remembered)
                    }
                    val onCustomerServiceClick = remembered as (Any?, Any?) -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999974773, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 10)
                        composer.i0(remembered)
                    }
                    val onDismissBottomSheet = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999978106, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 11)
                        composer.i0(remembered)
                    }
                    val onPayMethodClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999983322, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 13)
                        composer.i0(remembered)
                    }
                    val onManageOutletClick = remembered as () -> Unit
                    changed = AppUtils.nextGroupChanged(composer, false, 1999989684, fragment)
                    remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ScreenActionFunction(fragment, 14)
                        composer.i0(remembered)
                    }
                    val onFeedbackClick = remembered as () -> Unit
                    composer.q(false)
                    // The arguments are passed in a fixed order; reordering the callbacks would
                    // wire each click to another action.
                    VoucherScreens.FormScreen(isLoggedIn, customerServiceState, inboxBannerState, voucherList, cartState, displayName,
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
                val startRestartGroup8 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup8 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup8.S()
                } else {
                    val fragment = firstArg as ProductDetailFragment
                    // With no selection the id falls back to 0, so an upselling item whose id is 0
                    // shows as selected.
                    val selectedId = androidx.compose.runtime.c_2.w(fragment.productViewModel().selectedUpsellingId, startRestartGroup8).value as Int?
                    val productId = selectedId ?: 0
                    val upsellingModel = secondArg as ProductUpsellingModel
                    val image = upsellingModel.image
                    val name = upsellingModel.name
                    val description = upsellingModel.description
                    val baristaSecretMenuState = BaristaSecretMenuState(image, name, description)
                    val isSelected = upsellingModel.id == productId
                    val composer = startRestartGroup8 as androidx.compose.runtime.m_2
                    composer.Y(-898540088)
                    // Both checks run, with no short-circuit, so each object's change is recorded
                    // even when the first check is already true.
                    val changed = composer.h(fragment) or composer.h(upsellingModel)
                    var remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = SwitchCallback(24, fragment, upsellingModel)
                        composer.i0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    ActionCardComposables.ItemCard(baristaSecretMenuState, isSelected, onClick, composer, 0)
                }
                return Unit
            }
            else -> {
                val startRestartGroup9 = p1 as androidx.compose.runtime.i_2
                if (((p2 as Number).toInt() and 3) == 2 && (startRestartGroup9 as androidx.compose.runtime.m_2).E()) {
                    startRestartGroup9.S()
                } else {
                    val composer = startRestartGroup9 as androidx.compose.runtime.m_2
                    composer.Y(1536992342)
                    val list = firstArg as List<*>
                    val listChanged = composer.h(list)
                    val fragment = secondArg as ProductDetailFragment
                    // The list and the fragment are both checked, and the content callback is
                    // rebuilt when either of them changes.
                    val changed = listChanged or composer.h(fragment)
                    var remembered = composer.N()
                    if (changed || remembered === empty) {
                        remembered = ProductListCallback(14, list, fragment)
                        composer.i0(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.q(false)
                    // Only the content callback is passed; the other arguments are left at the
                    // callee's defaults.
                    androidx.compose.foundation.lazy.a_2.c(null, null, null, false, null, null, null, false,
                            content, composer, 0, 255)
                }
                return Unit
            }
        }
    }
}

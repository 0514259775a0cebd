/*
 * Renders the subscription detail screen: a top bar with a back action, a horizontally scrolling
 * row of package tabs, a vertically scrolling middle section and a fixed footer of prices and
 * action buttons. SubscriptionDetailScreenCmp builds the Scaffold and passes every argument
 * unchanged to MainContent. MainContent splits the page into the tab row, ScrollableContent and
 * BottomInfo. The flags on InfoState (isActive, isInactive, hasWarning and isChangePlanPending)
 * decide which badges, text boxes and buttons appear. Taps never change state here; each tap only
 * calls the matching callback, so the caller must supply a new InfoState for the screen to change.
 */
package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.CapsuleStyle
import coffee.fore2.fore.compose.CapsuleText
import coffee.fore2.fore.compose.ChipCmp
import coffee.fore2.fore.compose.ClickableSegmentCmp
import coffee.fore2.fore.compose.InfoBoxCmp
import coffee.fore2.fore.compose.SubscriptionBenefitTicketCmp
import coffee.fore2.fore.compose.renderSubscriptionDetailTable
import coffee.fore2.fore.compose.SubscriptionPriceCmp
import coffee.fore2.fore.compose.TextBoxCmp
import coffee.fore2.fore.compose.TextBoxStyle
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.HorizontalDottedLineCmp
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.uiparts.TopBarCmp
import coffee.fore2.fore.compose.SubscriptionPriceState
import viewstate.InfoState
import viewstate.SubscriptionListState

/**
 * Holds a RowScope content lambda that draws the back-arrow image filling its slot. Its
 * contentDescription is null, so accessibility services skip the image.
 */
object SubscriptionDetailScreenCmpKt {
    // To avoid constructing unnecessary lambda objects, store them as vals of this object
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.baseline_arrow_back_ios_new_24),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Builds the footer from InfoState flags. For example, with isActive=true, hasWarning=false,
 * isInactive=false and isChangePlanPending=false, the price block is skipped and the footer shows
 * only the triple-dot button and the buy-now button.
 */
@Composable
fun BottomInfo(infoState:InfoState,buttonText:String,onClickGoToActive:()->Unit,onClickCancelChangePlan:()->Unit,onClickTripleDot:()->Unit,onClickShop:()->Unit,onClickSubNow:()->Unit){
    Column {
        // The price, the dotted divider and the banner appear unless the plan is active with no
        // warning and not inactive.
        if((!infoState.isActive||infoState.isInactive||infoState.hasWarning)) {
            SubscriptionPriceCmp(SubscriptionPriceState(infoState.price,infoState.originalPrice,infoState.priceUnit),modifier = Modifier.padding(start = dimensionResource(R.dimen.dp2x),top = dimensionResource(R.dimen.dp3x),end = dimensionResource(R.dimen.dp2x)))
            HorizontalDottedLineCmp(dashLength = 6f,modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.dp2x), vertical = dimensionResource(R.dimen.dp1x)))
            // A non-empty activePackageName shows a tappable banner leading to the active package.
            // Otherwise the status text appears only when there is no warning and the plan is not
            // inactive. Inside this block that can only mean a plan that is not active.
            if(infoState.activePackageName.length>0){

                // The whole 48dp row is the click target, and its background fades from white into
                // footerColor.
                Row(modifier = Modifier.background(brush = Brush.verticalGradient(listOf(colorResource(R.color.colorWhite), infoState.footerColor))).fillMaxWidth().height(48.dp).clickable { onClickGoToActive.invoke() },
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically) {
                    Row {
                        Image(painter = painterResource(2131231432),
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.dp2x))
                                .size(24.dp), contentDescription = null
                        )
                        Text(stringResource(R.string.your_current_active_package), Modifier.padding(start = dimensionResource(R.dimen.dp1x)), color = colorResource(R.color.colorPrimaryDark), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily)
                    }
                    Row {
                        // A null activePackageIcon leaves out the icon, and the package name moves
                        // to the start of this inner row.
                        infoState.activePackageIcon?.let {
                            Image(painter = painterResource(it), modifier = Modifier.size(24.dp), contentDescription = null)
                        }
                        Text(infoState.activePackageName, Modifier.padding(start = dimensionResource(R.dimen.dp1x)), color = colorResource(R.color.colorPrimaryDark), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily)
                        Image(painter = painterResource(R.drawable.ic_arrow_right_24),
                            modifier = Modifier
                                .padding(end = dimensionResource(R.dimen.dp2x))
                                .size(24.dp), contentDescription = null
                        )
                    }
                }
            }else if((!infoState.hasWarning&&!infoState.isInactive)) {
                Box(
                    modifier = Modifier.background(
                        brush = Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.colorWhite),
                                infoState.footerColor
                            )
                        )
                    ).fillMaxWidth()
                ) {
                    Text(infoState.statusText,
                        Modifier.padding(start = dimensionResource(R.dimen.dp2x), top = dimensionResource(R.dimen.dp1x), end = dimensionResource(R.dimen.dp2x), bottom = dimensionResource(R.dimen.dp2x)),
                        color = colorResource(R.color.colorPrimaryDark), fontSize = 11.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily)
                }
            }
        }
        // The buttons are chosen in priority order, and a pending plan change comes first. For
        // example, if isActive and isChangePlanPending are both true, only the danger-styled
        // cancel button is shown.
        if(infoState.isChangePlanPending){
            RoundedButtonCmp(ButtonStyle.DANGER, Modifier.padding(start = dimensionResource(R.dimen.dp2x), top = dimensionResource(R.dimen.dp1_5x), end = dimensionResource(R.dimen.dp2x), bottom = dimensionResource(R.dimen.dp5x)).fillMaxWidth(), text = stringResource(R.string.cancel_change_plan), onClick = onClickCancelChangePlan)
        }else if((!infoState.isActive&&!infoState.hasWarning&&!infoState.isInactive)){
            // This branch runs only when the plan is not active, has no warning and is not
            // inactive. The label comes from the caller's buttonText, and isButtonDisabled can
            // turn the button off.
            RoundedButtonCmp(ButtonStyle.PRIMARY, Modifier.padding(start = dimensionResource(R.dimen.dp2x), top = dimensionResource(R.dimen.dp1_5x), end = dimensionResource(R.dimen.dp2x), bottom = dimensionResource(R.dimen.dp5x)).fillMaxWidth(), text = buttonText, onClick = onClickSubNow, enabled = !infoState.isButtonDisabled)
        }else{
            // This branch covers active, inactive or warning plans. When a plan is both inactive
            // and warned, the inactive message wins and warningText is not shown.
            if(infoState.isInactive){
                InfoBoxCmp(stringResource(R.string.check_your_payment_with_sufficient_balance))
            }else if(infoState.hasWarning){
                InfoBoxCmp(infoState.warningText)

            }
            // The fixed 48dp triple-dot button sits to the left, and the main action button fills
            // the rest of the width.
            Row(modifier = Modifier.padding(start = dimensionResource(R.dimen.dp2x), top = dimensionResource(R.dimen.dp1_5x), end = dimensionResource(R.dimen.dp2x), bottom = dimensionResource(R.dimen.dp5x)).fillMaxWidth()) {
                Button(
                    onClick = onClickTripleDot,
                    modifier = Modifier.size(48.dp),
                    elevation = ButtonDefaults.elevation(0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.colorWhite), contentColor = colorResource(R.color.colorGreen41)),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Icon(Icons.Filled.MoreVert, contentDescription = null)
                }
                // An inactive plan shows "check payment" and calls onClickSubNow. Every other case
                // shows "buy now" and calls onClickShop, so onClickSubNow serves two different
                // labels.
                RoundedButtonCmp(ButtonStyle.PRIMARY, Modifier.padding(start = dimensionResource(R.dimen.dp2x)).fillMaxWidth(),
                    text = stringResource(if(infoState.isInactive) R.string.check_payment else R.string.buy_now),
                    onClick = if (infoState.isInactive) onClickSubNow else onClickShop)
            }
        }
    }
}
/**
 * Emits a header box, gray separators, the benefit table and two link segments as siblings, with
 * no wrapping Column. The caller's layout therefore decides how they stack; MainContent places
 * them in a vertically scrolling Column.
 */
@Composable
fun ScrollableContent(infoState:InfoState,onClickHowToUse:()->Unit,onClickTerms:()->Unit) {
    Box(modifier = Modifier.fillMaxWidth().background(brush = Brush.verticalGradient(listOf(colorResource(R.color.colorWhite), infoState.headerColor)))) {
        Column(modifier = Modifier.fillMaxWidth().padding(start = dimensionResource(R.dimen.dp2x), top = dimensionResource(R.dimen.dp1x), end = dimensionResource(R.dimen.dp2x))) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                infoState.titleIcon?.let {
                    Image(painterResource(it), "", Modifier.width(24.dp).height(24.dp))
                }
                Text(infoState.title, Modifier.padding(start = dimensionResource(R.dimen.dp2x)), color = colorResource(R.color.colorDark), fontWeight = FontWeight.Bold, fontSize = 24.sp, fontFamily = appFontFamily,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
                // When both isInactive and isActive are set, only the inactive warning capsule is
                // shown.
                if (infoState.isInactive){
                    CapsuleText(stringResource(R.string.inactive), CapsuleStyle.WARNING, Modifier.padding(start = dimensionResource(R.dimen.dp1x)))
                }else if (infoState.isActive){
                    CapsuleText(stringResource(R.string.voucher_package_active), CapsuleStyle.SECONDARY_WHITE, Modifier.padding(start = dimensionResource(R.dimen.dp1x)))
                }
            }
            // A plan that is neither active nor pending a change shows its description inside a
            // styled box, with the warning style when hasWarning is set. Otherwise the description
            // is plain text, followed by a box with statusText.
            if (!infoState.isActive && !infoState.isChangePlanPending) {
                TextBoxCmp(infoState.description,if(infoState.hasWarning)TextBoxStyle.WARNING else TextBoxStyle.PRIMARY, Modifier.padding(top = dimensionResource(R.dimen.dp1x)))
            } else {
                // An empty description adds no Text, so no half-dp gap is left above the status
                // box.
                if (infoState.description.length > 0) {
                    Text(infoState.description, Modifier.padding(top = dimensionResource(R.dimen.half_dp)), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = appFontFamily)
                }
                // The status box uses the warning style when the plan has a warning or is
                // inactive.
                TextBoxCmp(infoState.statusText,if(!infoState.hasWarning && !infoState.isInactive)TextBoxStyle.PRIMARY else TextBoxStyle.WARNING, Modifier.padding(top = dimensionResource(R.dimen.dp1x)))
            }
            Column(modifier = Modifier.padding(top = dimensionResource(R.dimen.dp2x), bottom = dimensionResource(R.dimen.dp3x))) {
                // Every ticket is followed by a 1x spacer, so the last one also leaves a gap
                // before the column's bottom padding.
                infoState.benefitTickets.forEach { state1->
                SubscriptionBenefitTicketCmp(state = state1)
                Spacer(Modifier.height(dimensionResource(R.dimen.dp1x)))
                 }
            }
        }
    }
    // 8dp gray bands separate the header, the benefit table and the link segments.
    Spacer(Modifier.fillMaxWidth().height(8.dp).background(colorResource(R.color.colorGray)))
    Text(stringResource(R.string.subscription_benefit), Modifier.padding(start = dimensionResource(R.dimen.dp2x), top = dimensionResource(R.dimen.dp3x)), fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = appFontFamily)
    renderSubscriptionDetailTable(infoState.detailRows, Modifier.padding(horizontal = dimensionResource(R.dimen.dp2x), vertical = dimensionResource(R.dimen.dp2x)))
    Spacer(Modifier.fillMaxWidth().height(8.dp).background(colorResource(R.color.colorGray)))
    Column(modifier = Modifier.padding(start = dimensionResource(R.dimen.dp2x), end = dimensionResource(R.dimen.dp2x), bottom = dimensionResource(R.dimen.dp3x))) {
        // Both segments only forward the tap to their callback, and each is followed by a dotted
        // divider.
        ClickableSegmentCmp(segmentName = stringResource(R.string.package_cara_pakai_voucher), onClick = onClickHowToUse)
        HorizontalDottedLineCmp(dashLength = 6f)
        ClickableSegmentCmp(segmentName = stringResource(R.string.package_tnc_modal_title), onClick = onClickTerms)
        HorizontalDottedLineCmp(dashLength = 6f)

    }
    Spacer(Modifier.fillMaxWidth().height(8.dp).background(colorResource(R.color.colorGray)))
}
/**
 * Every parameter has a default, so the screen can be composed with no arguments. The default
 * buttonText is read from resources at composition time. defaultSelectedTab is passed to
 * MainContent as selectedTab and is not stored, so the highlighted tab changes only when the
 * caller recomposes with a new value.
 */
@Composable
fun SubscriptionDetailScreenCmp(state: SubscriptionListState = SubscriptionListState(), infoState: InfoState = InfoState(),defaultSelectedTab:Int = 0,buttonText:String = stringResource(R.string.subscribe_now), onClickBackButton:()->Unit = {},onClickTab:(Int,Int)->Unit = { _, _ -> },onClickHowToUse: () -> Unit = {},onClickTerms: () -> Unit = {},onClickTripleDot: () -> Unit = {},onClickSubNow:()->Unit = {},onClickShop:()->Unit = {},onClickGoToActive:()->Unit = {},onClickCancelChangePlan:()->Unit = {}) {
    // The Scaffold's content padding parameter is ignored, and the body is laid out directly by
    // MainContent.
    Scaffold(topBar = {
        TopBarCmp(stringResource(R.string.package_detail_subs), onClickBackButton)}
    ) { _ ->
        MainContent(state, infoState,defaultSelectedTab,buttonText,onClickTab,onClickHowToUse,onClickTerms,onClickTripleDot,onClickSubNow,onClickShop,onClickGoToActive,onClickCancelChangePlan)
    }
}
/**
 * Stacks three parts: the tab row with its natural height, the scrolling middle and the footer.
 * The middle takes whatever height the other two leave, so the footer stays visible while the
 * content scrolls.
 */
@Composable
fun MainContent(state: SubscriptionListState, infoState: InfoState,selectedTab:Int,buttonText:String, onClickTab:(Int,Int)->Unit,onClickHowToUse: () -> Unit,onClickTerms: () -> Unit,onClickTripleDot: () -> Unit,onClickSubNow:()->Unit,onClickShop:()->Unit,onClickGoToActive:()->Unit,onClickCancelChangePlan:()->Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Horizontally scrollable package tabs
        Row(modifier = Modifier.horizontalScroll(rememberScrollState()).padding(bottom = dimensionResource(R.dimen.dp2x))) {
            // Spacers give a 2x margin before the first chip and after the last, and 1x between
            // chips. With three items the order is 2x, chip0, 1x, chip1, 1x, chip2, 2x. A single
            // item is both first and last, so it gets 2x on each side.
            state.items.forEachIndexed { index, item ->
                if (index==0)  Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp2x)))
                // A chip is highlighted when its index equals selectedTab. Only items with isBest
                // get the "best" label. A tap reports both the item id and its position in the
                // list.
                ChipCmp(item.name, index == selectedTab, if (item.isBest) stringResource(R.string.best) else ""){
                    onClickTab.invoke(item.id, index) }
                if (index==state.items.lastIndex) {
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp2x)))
                } else {
                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp1x)))
                }

            }
        }
        // weight(1f) sizes this column to the height left between the tabs and the footer, and
        // verticalScroll lets ScrollableContent grow past that height.
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().verticalScroll(rememberScrollState()).background(colorResource(R.color.colorWhite)).padding(top = dimensionResource(R.dimen.dp2x)).weight(1f)) {
            ScrollableContent(infoState,onClickHowToUse,onClickTerms)
        }
        // The footer sits outside the scrolling column, so its buttons stay fixed at the bottom.
        BottomInfo(infoState,buttonText,onClickGoToActive,onClickCancelChangePlan,onClickTripleDot,onClickShop,onClickSubNow)
    }
}

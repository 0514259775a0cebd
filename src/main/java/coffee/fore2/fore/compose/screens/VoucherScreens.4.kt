package coffee.fore2.fore.compose.screens

import android.os.Parcelable
import android.widget.ToggleButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.VoucherModel
import coffee.fore2.fore.uiparts.VoucherCard
import coffee.fore2.fore.utils.FontFamilies
import state.ItemState

/**
 * Shows the outcome of a voucher search in one of three forms: loading, not found or expired, or a
 * single card for the found voucher.
 */
@Composable
fun VoucherList(
    searchVoucherState: SearchVoucherState,
    onRequestDetail: (Parcelable) -> Unit,
    onRedeemVoucher: (Parcelable) -> Unit,
    selectedList: List<VoucherModel>
) {
    // Read before the loading check so both result branches share it.
    val voucherState = searchVoucherState.voucherListState
    // Loading takes priority: while true, any previous result is hidden behind the progress view.
    if (searchVoucherState.isLoading) {
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .background(color = colorResource(id = R.color.white), shape = RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(64.dp)
                    .padding(bottom = dimensionResource(id = R.dimen.small2)),
                color = colorResource(id = R.color.mahoraBrown)
            )

            Text(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small2)),
                text = stringResource(R.string.text_please_wait),
                fontFamily = FontFamilies.fontFamily,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )

            Text(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small1)),
                text = stringResource(R.string.text_searching_your_voucher),
                fontFamily = FontFamilies.fontFamily,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = colorResource(id = R.color.grey3)
            )
        }
    } else {
        // A null result and an expired voucher share the not-found layout; only the second line of
        // text tells them apart, so keep the expired check inside in step with this one.
        if (voucherState == null || voucherState?.isExpired == true) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.white), shape = RectangleShape),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.voucher_not_found),
                    contentDescription = "",
                    modifier = Modifier.size(180.dp)
                )

                Text(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small2)),
                    text = stringResource(R.string.text_voucher_code_not_found),
                    fontFamily = FontFamilies.fontFamily,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.secondaryText)
                )

                Text(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small1)),
                    text = stringResource(
                        if (voucherState?.isExpired == true) R.string.text_voucher_code_is_expired
                        else R.string.text_try_another_voucher_code
                    ),
                    fontFamily = FontFamilies.fontFamily,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(id = R.color.grey3)
                )
            }
        } else {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.small1))
            )

            // Reached only when voucherState is non-null and not expired, which is what lets
            // voucherInfo be read without null checks below.
            VoucherCard(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.small1)),
                voucher = voucherState,
                isSelected = selectedList.map { model -> model.code }.contains(voucherState.voucherInfo.code),
                isFromSearch = true,
                // A claimable voucher can be redeemed until it is claimed; any other one only while applicable.
                isReedemButtonEnabled = voucherState.voucherInfo.isClaimableVoucher && !voucherState.voucherInfo.isClaimed || !voucherState.voucherInfo.isClaimableVoucher && voucherState.voucherInfo.isApplicable,
                isFromClaimable = voucherState.voucherInfo.isClaimableVoucher,
                onCheckedChanged = onRequestDetail,
                onClaimClicked = onRedeemVoucher
            )
        }
    }
}

/**
 * Section header with a title, a voucher count and a divider below it.
 */
@Composable
fun CountText(text: String, count: Int) {
    Spacer(
        modifier = Modifier.height(dimensionResource(id = R.dimen.small2))
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.small1)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            fontFamily = FontFamilies.fontFamily,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.text1)
        )

        // Any count above one takes the plural label; zero and one both take the singular one,
        // e.g. 0 gives "0" plus the singular text.
        Text(
            text = "$count ${stringResource(if (count > 1) R.string.text_total_voucher else R.string.text_voucher)}",
            fontFamily = FontFamilies.fontFamily,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            color = colorResource(id = R.color.grey3)
        )
    }

    Spacer(
        modifier = Modifier.height(dimensionResource(id = R.dimen.small1))
    )

    Divider(
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.small1))
    )
}

/**
 * Hosts a platform ToggleButton whose checked state is driven from Compose; clicks are reported
 * through isEnabled.
 */
@Composable
fun ToggleAndroidView(
    isChecked: Boolean,
    isEnabled: () -> Unit
) {
    AndroidView(
        factory = { context ->
            ToggleButton(context).apply {
                // The listener is set once in the factory, so it keeps the first isEnabled lambda;
                // a new lambda passed on recomposition is not picked up.
                setOnClickListener { isEnabled() }
            }
        },
        update = { view ->
            view.textOn = view.context.getString(R.string.text_text_limited)
            view.textOff = view.context.getString(R.string.text_more)
            view.isChecked = isChecked

            view.setPadding(0, 0, 0, 0)
        },
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.small1))
            .fillMaxWidth()
    )
}

/**
 * Top bar with a back icon above the left and right action buttons.
 */
@Composable
fun ScreenScaffold(
    state: VoucherScreenState,
    onBackAction: () -> Unit,
    itemState: ItemState,
    onLeftActionButtonClicked: () -> Unit,
    onRightActionButtonClicked: () -> Unit
) {
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.text5))
                    .padding(horizontal = dimensionResource(id = R.dimen.small1))
                    .statusBarsPadding()
                    .padding(vertical = dimensionResource(id = R.dimen.small1)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Icon(
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onBackAction() },
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_back),
                    tint = colorResource(id = R.color.text1),
                    contentDescription = stringResource(R.string.menu_back)
                )
            }
        },
        content = {
            Box(modifier = Modifier.padding(bottom = it.calculateTopPadding())) {
                LeftRightActionButton(
                    state = state,
                    itemState = itemState,
                    onLeftActionButtonClicked = onLeftActionButtonClicked,
                    onRightActionButtonClicked = onRightActionButtonClicked
                )
            }
        }
    )
}

/**
 * Full-screen placeholder shown when there are no vouchers.
 */
@Composable
fun EmptyState() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.error_something),
            contentDescription = "",
            modifier = Modifier
                .size(180.dp)
                .height(180.dp)
        )

        androidx.compose.material.Text(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.small1)),
            text = stringResource(R.string.voucher_empty_title),
            fontFamily = FontFamilies.fontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            color = colorResource(id = R.color.secondaryText)
        )
    }
}

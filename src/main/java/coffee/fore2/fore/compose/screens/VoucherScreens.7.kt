package coffee.fore2.fore.compose.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ToggleButtons
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ActionCardComposables
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.FormatUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn

object VoucherScreens {

    /**
     * Thin wrapper that forwards every argument unchanged to ActionSheet.
     */
    @Composable
    fun ScreenFrame(
        items: List<CodeHistory>,
        subtitle: String,
        onBack: () -> Unit,
        onActivate: (String) -> Unit,
        onHelp: () -> Unit,
        onRestore: (String) -> Unit,
        onQr: () -> Unit,
    ) {
        ActionSheet(
            items,
            subtitle = subtitle,
            onBack = onBack,
            onActivate = onActivate,
            onHelp = onHelp,
            onRestore = onRestore,
            onQr = onQr
        )
    }

    @Composable
    fun PaymentScreen(
        tValue: String,
        scCode: String,
        validity: Int,
        voucherSelectedList: List<CodeHistory>,
        voucherList: List<CodeHistory>,
        onBack: () -> Unit,
        proceedBuy: () -> Unit,
        onRefresh: () -> Unit
    ) {
        // The value is seeded from validity only on first composition. A later validity passed by
        // the caller is ignored while this composable stays in the tree, because remember has no
        // key.
        var status by remember { mutableStateOf(validity) }

        // Counts the remaining seconds down and refreshes once they run out
        LaunchedEffect(status) {
            if (status > 0) {
                flow<Unit> {
                    while (true) {
                        // Re-checks status inside the loop because the flow outlives the check
                        // above until the effect is cancelled. At zero it idles every 500 ms
                        // instead of decrementing below 0.
                        if (status > 0) {
                            delay(1000L)
                            status -= 1
                        } else {
                            delay(500L)
                        }
                    }
                }.launchIn(this)
            } else {
                // Also runs at once when validity starts at 0 or below, so no countdown is shown
                // before the refresh.
                onRefresh()
            }
        }

        // The outer column keeps the action button below the scrolling content, so it stays on
        // screen however long the lists are.
        Column(modifier = Modifier) {
            Column(
                modifier = Modifier.fillMaxSize()
                    .background(colorResource(R.color.white), RectangleShape)
                    .verticalScroll(rememberScrollState())
                    .animateContentSize()
            ) {
                // The fixed 32 dp bar holds the label and the live countdown on one centred row.
                Box(
                    modifier = Modifier.fillMaxWidth(1f).height(32.dp)
                        .background(colorResource(R.color.backgroundWhite66), RectangleShape)
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.form_action_bar_response_score),
                            fontSize = 11.sp,
                            color = colorResource(R.color.textGrey),
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamilies.appFontFamily
                        )
                        // Converts seconds to milliseconds for formatDuration. For example, status
                        // 90 becomes 90000L. The multiplication is done in Int before toLong.
                        Text(
                            text = " ${FormatUtils.formatDuration((status * 1000).toLong(), LocalContext.current.resources)}",
                            fontSize = 11.sp,
                            color = colorResource(R.color.textDark),
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamilies.appFontFamily
                        )
                    }
                }

                Box(modifier = Modifier.fillMaxWidth(1f).padding(top = dimensionResource(R.dimen.dimen_13dp))) {
                    Card(
                        modifier = Modifier.size(256.dp)
                            .padding(dimensionResource(R.dimen.dimen_13dp))
                            .align(Alignment.Center)
                    ) {
                        // Shows scCode as a QR image inside a 256 dp card inset by 13 dp.
                        QrCodeImage(scCode)
                    }
                }

                Row(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.dimen_8dp),
                        top = dimensionResource(R.dimen.dimen_11dp),
                        end = dimensionResource(R.dimen.dimen_8dp)
                    ).fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        Text(
                            text = "${stringResource(R.string.common_site_domain_view_profile_header_country_location)}:",
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(R.color.button_color_blue),
                            fontFamily = FontFamilies.appFontFamily
                        )
                        Text(
                            text = tValue,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                            color = colorResource(R.color.textBlack),
                            fontFamily = FontFamilies.appFontFamily
                        )
                    }

                    // The circular white background and yellow border wrap the clickable row, so
                    // the outline follows the pill shape.
                    Box(
                        modifier = Modifier.background(colorResource(R.color.white), CircleShape)
                            .border(1.dp, colorResource(R.color.textYellow), CircleShape)
                    ) {
                        Row(
                            modifier = Modifier.clickable { onBack() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.img_ic_clock_year),
                                contentDescription = null,
                                modifier = Modifier.padding(
                                    start = dimensionResource(R.dimen.dimen_11dp),
                                    top = dimensionResource(R.dimen.dimen_13dp),
                                    end = dimensionResource(R.dimen.dimen_10dp),
                                    bottom = dimensionResource(R.dimen.dimen_13dp)
                                ).size(16.dp)
                            )
                            Text(
                                text = stringResource(R.string.menu_finance),
                                fontSize = 14.sp,
                                color = colorResource(R.color.textYellow),
                                fontWeight = FontWeight.Medium,
                                fontFamily = FontFamilies.appFontFamily,
                                modifier = Modifier.padding(end = dimensionResource(R.dimen.dimen_11dp)),
                                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                            )
                        }
                    }
                }

                // Each list section is omitted entirely when empty, titles included.
                if (voucherList.isNotEmpty()) {
                    ActionCardComposables.TitledCardList(
                        title = stringResource(R.string.menu_reward),
                        list = voucherList,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.dimen_8dp),
                            top = dimensionResource(R.dimen.dimen_8dp),
                            end = dimensionResource(R.dimen.dimen_8dp)
                        ),
                        isPaidList = true
                    )
                }

                if (voucherSelectedList.isNotEmpty()) {
                    ActionCardComposables.TitledCardList(
                        title = stringResource(R.string.menu_profile),
                        list = voucherSelectedList,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.dimen_8dp),
                            top = dimensionResource(R.dimen.dimen_8dp),
                            end = dimensionResource(R.dimen.dimen_8dp)
                        )
                    )
                }
            }

            // Placed outside the scrolling column so it stays pinned at the bottom. It calls
            // proceedBuy regardless of the countdown state.
            ToggleButtons.StyledButton(
                style = ButtonStyle.PRIMARY,
                label = stringResource(R.string.component_reset_password_button_reset_password),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.dimen_8dp),
                    top = dimensionResource(R.dimen.dimen_13dp),
                    end = dimensionResource(R.dimen.dimen_9dp),
                    bottom = dimensionResource(R.dimen.dimen_14dp)
                ).fillMaxWidth(1f),
                onClick = proceedBuy
            )
        }
    }
}

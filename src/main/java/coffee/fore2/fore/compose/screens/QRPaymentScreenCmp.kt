/*
 * Renders a QR payment screen in Jetpack Compose: a top bar with a back action over a body that
 * shows a countdown banner, a QR image built from a string, the price with a download action,
 * optional procedure and terms lists, and a confirm button. QRPaymentScreenCmp only sets up the
 * top bar and forwards its other arguments to content. content owns the one piece of local state,
 * the seconds left. That state is seeded once from the caller, counted down by a coroutine effect
 * and read by the banner on each recomposition, and the expiry callback runs when it reaches zero.
 * User actions leave the screen only through the callbacks.
 */
package coffee.fore2.fore.compose.screens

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
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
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

import coffee.fore2.fore.R
import coffee.fore2.fore.compose.ExpandedTextListCmp
import coffee.fore2.fore.uiparts.ButtonStyle
import coffee.fore2.fore.uiparts.RoundedButtonCmp
import coffee.fore2.fore.uiparts.TopBarCmp

import kotlinx.coroutines.delay

import coffee.fore2.fore.utils.FontFamilies
import utils.QRCodeUtil
import utils.TimeUtil

/**
 * Every parameter has a default, so the screen can be called with no arguments and shows an empty
 * price, no QR image and no countdown. onClickBackButton goes only to the top bar; every other
 * argument is passed on to content in the same order.
 */
@Composable
fun QRPaymentScreenCmp(
    priceString: String = "",
    qrString: String = "",
    timeLeft: Int = 0,
    tncListText: List<String> = listOf(),
    procedureListText: List<String> = listOf(),
    onClickDownloadQR: () -> Unit = {},
    onClickConfirm: () -> Unit = {},
    onClickBackButton: () -> Unit = {},
    onTimeExpired: () -> Unit = {},
) {
    Scaffold(
        topBar = {
            TopBarCmp(
                stringResource(id = R.string.qr_code_title),
                onClickBackButton,
            )
        }

    ) { padding ->
        content(
            priceString,
            qrString,
            timeLeft,
            tncListText,
            procedureListText,
            onClickDownloadQR,
            onClickConfirm,
            onTimeExpired
        )
    }
}

/**
 * Takes its values and callbacks already resolved by the caller and has no navigation of its own;
 * the back action is not among its parameters.
 */
@Composable
fun content(
    priceString: String,
    qrString: String,
    timeLeft: Int,
    tncListText: List<String>,
    procedureListText: List<String>,
    onClickDownloadQR: () -> Unit,
    onClickConfirm: () -> Unit,
    onTimeExpired: () -> Unit,
) {
    // This local state shadows the parameter of the same name, and remember keeps only the first
    // value passed. If a caller later recomposes with a different timeLeft, the countdown is not
    // reset; only this state is shown and decremented.
    var timeLeft by remember { mutableStateOf(timeLeft) }

    // Counts down once per second and reports when the timer reaches zero
    LaunchedEffect(timeLeft) {
        // Because the effect is keyed on timeLeft, each decrement changes the key, so Compose
        // cancels this coroutine and starts a fresh one on the next recomposition. Each launch
        // therefore does about one tick. If the start is 3, the value goes 2, 1, 0 at roughly
        // one-second steps, and onTimeExpired runs right after the write of 0, before that
        // coroutine next suspends. A start of 0 or less never enters the loop, so onTimeExpired is
        // never called.
        while (timeLeft > 0) {
            delay(1000L)
            timeLeft -= 1
            if (timeLeft == 0) {
                // After this the loop condition fails and the final relaunch with key 0 exits at
                // once, so the callback runs a single time per countdown.
                onTimeExpired()
            }
        }
    }

    // The inner column takes weight(1f), so it fills the height left over by the confirm button.
    // The scrollable content scrolls while the button stays fixed at the bottom.
    Column {
        // Scrollable content above the confirm button
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorWhite))
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {
            // A red 32dp strip holds the label and the remaining time centered on one line.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(colorResource(R.color.colorRedFF))
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.complete_payment_in),
                        color = colorResource(R.color.colorPrimaryDark),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = FontFamilies.fontFamily
                    )
                    // Seconds are turned into milliseconds before formatting; for example 90
                    // seconds becomes 90000L. This text reads the state, so it is recomposed on
                    // every tick.
                    Text(
                        text = " " + TimeUtil.formatRemainingTime(
                            (timeLeft * 1000).toLong(),
                            LocalContext.current.resources
                        ),
                        color = colorResource(R.color.colorRed9A),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W900,
                        fontFamily = FontFamilies.fontFamily
                    )
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.dp1x))
            ) {
                Card(
                    modifier = Modifier
                        .size(256.dp)
                        .padding(dimensionResource(R.dimen.dp1x))
                        .align(Alignment.Center)
                ) {
                    // The QR bitmap is requested at 200 by 200 pixels and drawn at 200dp inside
                    // the 256dp card. If generateBitmap returns null, the card is left empty
                    // instead of failing.
                    val imageBitmap = QRCodeUtil.generateBitmap(qrString, 200, 200)?.asImageBitmap()
                    if (imageBitmap != null) {
                        Image(
                            bitmap = imageBitmap,
                            contentDescription = null,
                            modifier = Modifier.size(200.dp)
                        )
                    }
                }
            }

            // The price block and the download pill share one row and are spread with SpaceEvenly.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dp2x),
                        top = dimensionResource(R.dimen.dp1_5x),
                        end = dimensionResource(R.dimen.dp2x)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.total_pembayaran) + ":",
                        color = colorResource(R.color.black),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = FontFamilies.fontFamily
                    )
                    Text(
                        text = priceString,
                        color = colorResource(R.color.colorGreen88),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W900,
                        fontFamily = FontFamilies.fontFamily
                    )
                }

                // The same CircleShape is used for both the fill and the 1dp border, so the pill's
                // outline matches its background.
                Box(
                    modifier = Modifier
                        .background(colorResource(R.color.colorWhite), CircleShape)
                        .border(1.dp, colorResource(R.color.colorGreen41), CircleShape)
                ) {
                    // The click target is the inner row, so only the icon and label area responds,
                    // not any space outside the row.
                    Row(
                        modifier = Modifier
                            .clickable {
                                onClickDownloadQR.invoke()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_download_16),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.dp1_5x),
                                    top = dimensionResource(R.dimen.dp1x),
                                    end = dimensionResource(R.dimen.half_dp),
                                    bottom = dimensionResource(R.dimen.dp1x)
                                )
                                .size(16.dp)
                        )
                        // includeFontPadding is turned off so the text's box is not padded beyond
                        // its glyphs when it is vertically centered beside the 16dp icon.
                        Text(
                            text = stringResource(R.string.download_qr),
                            modifier = Modifier.padding(end = dimensionResource(R.dimen.dp1_5x)),
                            color = colorResource(R.color.colorGreen41),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W900,
                            fontFamily = FontFamilies.fontFamily,
                            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                        )
                    }
                }
            }

            // The procedure section is only composed when there are items; an empty list removes
            // the heading as well. Unlike the terms section below, it passes a trailing true to
            // ExpandedTextListCmp.
            if (procedureListText.isNotEmpty()) {
                ExpandedTextListCmp(
                    stringResource(R.string.payment_procedure),
                    procedureListText,
                    Modifier.padding(
                        start = dimensionResource(R.dimen.dp2x),
                        top = dimensionResource(R.dimen.dp2x),
                        end = dimensionResource(R.dimen.dp2x)
                    ),
                    true
                )
            }

            // The terms section is skipped the same way when its list is empty, and it uses
            // ExpandedTextListCmp's default for the last argument.
            if (tncListText.isNotEmpty()) {
                ExpandedTextListCmp(
                    stringResource(R.string.package_tnc_title),
                    tncListText,
                    Modifier.padding(
                        start = dimensionResource(R.dimen.dp2x),
                        top = dimensionResource(R.dimen.dp2x),
                        end = dimensionResource(R.dimen.dp2x)
                    )
                )
            }
        }

        // This button sits in the outer column, outside the scroll area, so it stays visible at
        // any scroll position. It calls onClickConfirm directly, with no check of the remaining
        // time.
        RoundedButtonCmp(
            ButtonStyle.PRIMARY,
            Modifier
                .padding(
                    start = dimensionResource(R.dimen.dp2x),
                    top = dimensionResource(R.dimen.dp1x),
                    end = dimensionResource(R.dimen.dp3x),
                    bottom = dimensionResource(R.dimen.dp4x)
                )
                .fillMaxWidth(),
            stringResource(R.string.konfirmasi_pembayaran),
            onClick = onClickConfirm,
        )
    }
}

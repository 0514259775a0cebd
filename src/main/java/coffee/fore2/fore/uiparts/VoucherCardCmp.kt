/*
 * Compose pieces for a voucher card: a gradient card with a badge, a name and a footer row holding
 * an expiry label and either a live countdown or a date, plus an optional tab drawn underneath for
 * subscription vouchers. voucherCard composes statusBadge and ExpiryCountdown. It measures its
 * footer row and feeds that height back into the TabShape used for both the card's outline and its
 * shape. ExpiryCountdown ticks a remembered millisecond value once a second through a
 * LaunchedEffect keyed on that value. Clicks are passed up with the item through onClick and
 * onExpandableClick.
 */
@file:JvmName("VoucherCardParts")

package coffee.fore2.fore.uiparts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.TabShape
import coffee.fore2.fore.data.repository.LanguageHelper
import coffee.fore2.fore.utils.FontFamilies
import coffee.fore2.fore.utils.getTimeDifference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

// Waits one second and then takes one second off the remaining time, if any is left
suspend fun expiryCountdownTick(timeLeft: MutableState<Long>) {
    // Zero or negative time returns at once without delaying. The caller must call again for each
    // further tick.
    if (timeLeft.value > 0L) {
        delay(1000L)
        timeLeft.value -= 1000L
    }
}

@Composable
fun ExpiryCountdown(endDate: Date){
    val difMils = getTimeDifference(endDate, TimeUnit.MILLISECONDS); // less than 24 hours left: count down, else show the date
    // The range excludes zero and negative differences, so those fall through to the date branch.
    // Example: 90,000 ms left counts down, while 86,400,001 ms shows the date.
    if(difMils in 1L..86400000L) {
        // The state is seeded once from the first difference, and after that only the effect below
        // changes it.
        val millis = remember { mutableStateOf(difMils) }
        // Because the key is the value itself, each decrement restarts the effect, which waits
        // another second. The chain stops once the value is no longer positive.
        LaunchedEffect(key1 = millis.value) {
            if (millis.value > 0) {
                delay(1000L)
                millis.value = millis.value - 1000L
            }
        }
        // Example: 3,723,000 ms gives hour 1, min 2 and sec 3, so the text is 01:02:03. Hours are
        // not wrapped; the range check caps the start at 24:00:00.
        val hour = (millis.value / 3600000).toInt()
        val min = ((millis.value / 60000) % 60).toInt()
        val sec = ((millis.value / 1000) % 60).toInt()
        val expireHour = String.format("%02d:%02d:%02d", hour, min, sec)
        Text(
            expireHour,
            color = colorResource(2131099812),
            fontSize = 11.sp,
            fontFamily = FontFamilies.fontFamily,
            fontWeight = FontWeight.Normal,
        )
    }else{
        val dateFormat = "dd MMM yyyy"
        // The locale comes from the selected app language, so the month abbreviation follows that
        // language.
        val currentDate = SimpleDateFormat(dateFormat, Locale.forLanguageTag(LanguageHelper.selectedLanguage)).format(endDate)
        Text(
            currentDate,
            color = colorResource(2131099726),
            fontSize = 11.sp,
            fontFamily = FontFamilies.fontFamily,
            fontWeight = FontWeight.Normal,
        )
    }
}

@Composable
fun statusBadge(
    label: String,
    isSubscription: Boolean,
    icon: String
){
    // These two colours form the left-to-right gradient behind the badge.
    val colors = listOf(colorResource(2131099834), colorResource(2131099823))
    Surface(
        modifier = Modifier
            .height(24.dp)
            .wrapContentWidth(),
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp
    ) {
        Row(
            Modifier
                .background(Brush.horizontalGradient(colors))
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn only for subscription vouchers, with ic_tag_green passed as the
            // placeholder.
            if (isSubscription) {
                HelpersFull.LoadImageCoil(
                    url = icon, modifier = Modifier
                        .size(14.dp),
                    placeholderId = R.drawable.ic_tag_green
                )
            }
            Text(
                label,
                fontSize = 11.sp,
                fontFamily = FontFamilies.fontFamily,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }
}

@Composable
fun voucherCard(
    modifier: Modifier = Modifier,
    item: VoucherListItemState,
    isSubscription: Boolean = false,
    isDanger: Boolean,
    isExpandable: Boolean = true,
    isEnabled: Boolean = true,
    isExpired: Boolean = false,
    onExpandableClick: (VoucherListItemState) -> Unit,
    onClick: (VoucherListItemState) -> Unit,
) = Column(
    modifier = modifier
) {
    // zIndex 1 keeps this card above the bottom tab, which sits at zIndex 0 and is shifted up
    // under it.
    Box(
        Modifier
            .zIndex(1f)
            .clickable { onClick(item) }) {
        // The stops hold the first colour solid up to 60% of the width and blend into the end
        // colour over the last 40%. The inactive set changes only that end colour.
        val activeStops = arrayOf(
            0f to colorResource(2131099834),
            0.6f to colorResource(2131099834),
            1f to colorResource(2131099823)
        )
        val inactiveStops = arrayOf(
            0f to colorResource(2131099834),
            0.6f to colorResource(2131099834),
            1f to colorResource(2131099725)
        )
        // This starts at 0.dp and is filled in after the footer row is laid out. Writing the state
        // triggers a recomposition with the real height.
        val bottomBoxHeight = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current
        // The border and the surface shape get identical TabShape arguments, so the drawn outline
        // matches the surface's shape.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 139.dp)
                .zIndex(1f)
                .border(
                    2.dp,
                    colorResource(2131099834),
                    TabShape(
                        12.dp,
                        CornerSize(10.dp),
                        bottomBoxHeight.value + dimensionResource(2131165358) + dimensionResource(2131165358)
                    )
                ),
            shape = TabShape(
                12.dp,
                CornerSize(10.dp),
                bottomBoxHeight.value + dimensionResource(2131165358) + dimensionResource(2131165358)
            ),
            elevation = 2.dp
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Brush.horizontalGradient(*if (isEnabled) activeStops else inactiveStops))
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 11.dp, start = 16.dp, end = 16.dp)
                ) {
                    statusBadge(
                        label = item.badgeLabel,
                        isSubscription = isSubscription,
                        icon = item.badgeIcon
                    )
                    Text(
                        text = item.name,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                        fontFamily = FontFamilies.fontFamily,
                        modifier = Modifier.padding(vertical = 6.dp)
                    )
                }
                // Besides being measured, this footer row is clickable for expanding only while
                // the voucher is not expired.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned {
                            // The measured pixel height is converted to dp with the current
                            // density before it is stored.
                            bottomBoxHeight.value = with(density) { it.size.height.toDp() }
                        }
                        .clickable(enabled = !isExpired) { onExpandableClick(item) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.endsOnLabel,
                        fontSize = 11.sp,
                        fontFamily = FontFamilies.fontFamily,
                        modifier = Modifier.weight(1f)
                    )
                    // With isDanger set, neither the countdown nor the date is shown; only the
                    // label remains.
                    if (!isDanger) {
                        ExpiryCountdown(endDate = item.expiration)
                    }
                }
            }
        }
    }
    // The tab appears only for subscription vouchers that have extra text to show.
    if (item.bottomAdditionalInfo.isNotEmpty() && isSubscription) {
        // bottom tab drawn beneath the card, shifted up under its lower edge
        Box(
            Modifier
                .zIndex(0f)
                .offset(x = 0.dp, y = (-12).dp)
        ) {
            // Both the fill and the text colour switch with isEnabled: white text on the enabled
            // colour, black text on the disabled one.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp),
                shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                color = colorResource(if (isEnabled) 2131099773 else 2131099831),
                elevation = 0.dp
            ) {
                // The top padding of 20dp is the 12dp hidden under the card plus 8dp, which
                // matches the 8dp bottom padding on the visible part.
                Text(
                    text = item.bottomAdditionalInfo,
                    color = if (isEnabled) Color.White else Color.Black,
                    fontSize = 11.sp,
                    fontFamily = FontFamilies.fontFamily,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 20.dp, bottom = 8.dp, start = 16.dp, end = 16.dp)
                )
            }
        }
    }
}

/*
 * Draws one tappable history entry from a SubHistoryItemState: a header line with a status
 * capsule, a title, and a description with an underlined Detail link and an arrow. The status
 * value sets both the capsule's style and its label through two parallel when mappings. Tapping
 * anywhere on the entry passes the state's id, status and referenceId to onClick. The caller's
 * modifier is applied only to the inner clickable column.
 */
package coffee.fore2.fore.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SubsHistoryStatus
import fonts.appFontFamily

/**
 * onClick defaults to a no-op lambda, so callers that only display history can omit it.
 */
@Composable
fun SubHistoryItemCmp(
    state: SubHistoryItemState,
    modifier: Modifier = Modifier,
    onClick: (Int, SubsHistoryStatus, Int) -> Unit = { _, _, _ -> }
) {
    // The outer Box uses a fresh Modifier rather than the caller's, so caller padding or size
    // changes act inside this full-width box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The white background comes before clickable in the chain, and both follow the caller's
        // modifier, so any padding the caller passes sits outside the touch area.
        androidx.compose.foundation.layout.Column(
            modifier = modifier
                .background(colorResource(R.color.colorWhite))
                .fillMaxWidth()
                .clickable {
                    // The argument order is id, status, referenceId, which matches the (Int,
                    // SubsHistoryStatus, Int) parameter order.
                    onClick(
                        state.id,
                        state.status,
                        state.referenceId
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header text's weight takes the remaining width, which keeps the capsule at its
            // natural width at the end of the row.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.headerText,
                    color = colorResource(R.color.colorDarkGray82),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    modifier = Modifier.weight(1f)
                )

                // PAID and any status not listed get the SECONDARY style. FAILED, CANCELLED and
                // WAITING_FOR_RETRY share the FAILED style, and WAITING_FOR_PAYMENT gets PENDING.
                val capsuleStyle = when (state.status) {
                    SubsHistoryStatus.PAID -> CapsuleStyle.SECONDARY
                    SubsHistoryStatus.FAILED -> CapsuleStyle.FAILED
                    SubsHistoryStatus.CANCELLED -> CapsuleStyle.FAILED
                    SubsHistoryStatus.WAITING_FOR_RETRY -> CapsuleStyle.FAILED
                    SubsHistoryStatus.WAITING_FOR_PAYMENT -> CapsuleStyle.PENDING
                    else -> CapsuleStyle.SECONDARY
                }
                // Any status not listed maps to an empty string, so its capsule is drawn with
                // SECONDARY style and no label.
                val statusText = when (state.status) {
                    SubsHistoryStatus.PAID -> stringResource(R.string.subs_success)
                    SubsHistoryStatus.FAILED -> stringResource(R.string.subs_failed)
                    SubsHistoryStatus.CANCELLED -> stringResource(R.string.subs_cancelled)
                    SubsHistoryStatus.WAITING_FOR_RETRY -> stringResource(R.string.subs_pending)
                    SubsHistoryStatus.WAITING_FOR_PAYMENT -> stringResource(
                        R.string.subs_waiting_for_payment
                    )
                    else -> ""
                }
                // The capsule is given the label and style that were derived from the same status
                // above.
                CapsuleText(
                    text = statusText, style = capsuleStyle
                )
            }
            // The title sits outside the rows, and half_dp top padding separates it from the
            // header.
            Text(
                text = state.title,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.half_dp)),
                color = colorResource(R.color.colorPrimaryDark),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
            // Same layout as the header row: the weighted description fills the width and leaves
            // the Detail group at the end.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = state.description,
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    modifier = Modifier.weight(1f)

                )
                // Detail and its arrow are grouped so they stay together at the row's end.
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This label is a fixed literal, not a string resource, and it has no click
                    // handler of its own; taps reach the column's clickable.
                    Text(
                        text = "Detail",
                        color = colorResource(R.color.colorPrimaryDark),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        style = TextStyle(textDecoration = TextDecoration.Underline)
                    )
                    // contentDescription is null, so accessibility services treat the arrow as
                    // decorative.
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_24),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.half_dp))
                            .size(16.dp)
                    )
                }
            }
        }
    }

}

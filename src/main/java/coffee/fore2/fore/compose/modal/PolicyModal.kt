@file:JvmName("PolicyModal")

package coffee.fore2.fore.compose.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

/**
 * The body of the policy sheet the start screen shows when the user has not yet agreed to the
 * current terms and conditions, privacy policy, or both ([type]). Each named document is a link
 * ([onOpenTerms], [onOpenPrivacy] open it in the browser); the button records the agreement
 * ([onAgree]).
 */
@Composable
fun PolicyModal(
    type: PolicyModalType,
    onAgree: () -> Unit,
    onOpenTerms: () -> Unit,
    onOpenPrivacy: () -> Unit,
) {
    val green = colorResource(R.color.colorGreen41)
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(
            text = stringResource(
                when (type) {
                    PolicyModalType.TNC -> R.string.terms_and_conditions
                    PolicyModalType.POLICY -> R.string.privacy_policy
                    PolicyModalType.ALL -> R.string.terms_and_conditions_both
                }
            ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.fontFamily,
            color = colorResource(R.color.colorBlackNinety),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Only the documents named by the type are offered as links.
        if (type != PolicyModalType.POLICY) {
            PolicyLink(stringResource(R.string.terms_and_conditions), green, onOpenTerms)
        }
        if (type != PolicyModalType.TNC) {
            PolicyLink(stringResource(R.string.privacy_policy), green, onOpenPrivacy)
        }
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = onAgree,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = green, contentColor = Color.White),
        ) {
            Text(
                text = stringResource(android.R.string.ok),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily,
            )
        }
    }
}

/** One underlined document link of the policy sheet. */
@Composable
private fun PolicyLink(title: String, color: Color, onClick: () -> Unit) {
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        fontSize = 14.sp,
        fontFamily = FontFamilies.fontFamily,
        color = color,
        textDecoration = TextDecoration.Underline,
    )
}

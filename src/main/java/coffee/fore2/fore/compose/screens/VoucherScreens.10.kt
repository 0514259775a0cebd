package coffee.fore2.fore.compose.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.FontFamilies

abstract class VoucherScreens {
    companion object {

        @JvmStatic
        @Composable
        fun showSearchableList(
            gstCategories: List<MultiTabActivity.GstCategory>,
            onStateChange: (String) -> Unit,
            onGstSelected: (MultiTabActivity.GstCategory) -> Unit,
            onBackClick: () -> Unit,
        ) {
            // The remembered source lets the background's clickable pass indication = null, so
            // taps on empty space are swallowed without a ripple and do not reach whatever lies
            // beneath this full-size column.
            val interactionSource = remember { MutableInteractionSource() }
            // Background consumes clicks without showing an indication
            Column(
                Modifier.background(colorResource(2131099836), RectangleShape)
                    .fillMaxSize()
                    .padding(dimensionResource(2131165358), dimensionResource(2131165361))
                    .clickable(interactionSource = interactionSource, indication = null, onClick = {})
            ) {
                Row(
                    Modifier.shadow(1.dp, RoundedCornerShape(12.dp))
                        .background(colorResource(2131099834), RoundedCornerShape(12.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Query text is kept here rather than taken from the caller, so it survives
                    // recomposition of this row; onStateChange only reports each edit and never
                    // feeds a value back, so the caller cannot clear or rewrite the field.
                    var state by remember { mutableStateOf("") }
                    // Every keystroke updates local state first and then calls onStateChange, so
                    // the caller sees the same string the field shows, including the empty string
                    // when the field is cleared.
                    TextField(
                        value = state,
                        onValueChange = {
                            state = it
                            onStateChange(it)
                        },
                        modifier = Modifier.weight(1f).padding(end = dimensionResource(2131165357)),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamilies.fontFamily
                        ),
                        placeholder = { Text(text = stringResource(R.string.search)) },
                        maxLines = 1,
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = colorResource(2131099834),
                            textColor = colorResource(2131099805),
                            cursorColor = colorResource(2131099748),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                    // The image has no content description, so accessibility services announce
                    // this back control without a label.
                    Image(
                        painterResource(R.drawable.fluent_arrow_reply_24_filled),
                        null,
                        Modifier.clickable(onClick = {
                            onBackClick.invoke()
                        }).padding(horizontal = dimensionResource(2131165358))
                    )
                }
                // animateContentSize animates the card's height when the number of items changes,
                // for example as filtering shrinks or grows the list.
                LazyColumn(
                    Modifier.padding(top = dimensionResource(2131165360))
                        .shadow(1.dp, RoundedCornerShape(12.dp))
                        .background(colorResource(2131099834), RoundedCornerShape(12.dp))
                        .fillMaxWidth()
                        .animateContentSize()
                ) {
                    // The list shows gstCategories exactly as passed; any filtering by the typed
                    // query has to happen in the caller, which must then recompose this screen
                    // with the narrowed list.
                    items(gstCategories) { gstCategory ->
                        GstCategoryItem(
                            gstCategory = gstCategory,
                            onGstSelected = onGstSelected
                        )
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun showSurface(
            account: AccountItem,
            onAccountSelected: () -> Unit,
        ) {
            // The whole row is clickable and reports only that a selection happened; the caller
            // must already know which account it passed in, because the callback carries no
            // argument.
            Surface(Modifier.fillMaxWidth().wrapContentHeight()) {
                Row(Modifier.fillMaxWidth().clickable(onClick = onAccountSelected)) {
                    Text(text = account.toString())
                }
            }
        }
    }
}

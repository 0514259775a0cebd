/*
 * Draws a rounded search bar with a search icon, a single-line text field and a clear button that
 * appears only while the field holds text. The typed text lives in remembered state that drives
 * both the field and the clear button. Each edit updates that state and is passed to onTextChange,
 * while a non-null updatedText replaces it from outside. Pressing the clear button empties the
 * state and calls onClickCloseButton.
 */
package coffee.fore2.fore.uiparts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coffee.fore2.fore.R
import fonts.appFontFamily

/**
 * onTextChange fires for keyboard edits only. Neither an updatedText override nor a clear reaches
 * it.
 */
@Composable
fun SearchBarCmp(
    modifier: Modifier = Modifier,
    updatedText:String?=null,
    placeholderText: String = "",
    onTextChange:(text:String)->Unit,
    onClickCloseButton:()->Unit
) {

    // Kept across recompositions and starting empty. It is the single source for the field value
    // and for whether the clear button shows.
    val text = remember { mutableStateOf("") }

    // An externally supplied text overrides the locally typed one
    if(updatedText!=null){
        // This runs on every recomposition while updatedText is non-null, so the shown text keeps
        // following it even after local typing. Passing null leaves the typed text untouched.
        text.value=updatedText
    }

    // Used for the outline. The placeholder resolves the same color resource on its own.
    val mColor= colorResource(id = R.color.colorDarkGrayB3)
    val iColor=colorResource(id = R.color.black)

    // The caller's modifier comes first, so its size or padding applies outside the white
    // circle-shaped background and border. The horizontal padding then insets the row inside the
    // border.
    Box( modifier
        .background(Color.White, shape = CircleShape)
        .fillMaxWidth()
        .wrapContentHeight()
        .border(width = 1.dp, color = mColor, CircleShape)
        .padding(
            horizontal = dimensionResource(id = R.dimen.dp2x)
        )) {
        Row(modifier=Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier= Modifier.size(18.dp),
                tint = iColor)

            // State is written before the callback, so the field shows the new text even if the
            // caller ignores it. weight(1f) gives the field whatever width the icon and clear
            // button leave.
            TextField(value = text.value,
                onValueChange = {
                    text.value = it
                    onTextChange(it)
                },
                modifier=Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.dp2x)
                    )
                    .weight(1f),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.colorPrimaryDark),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                ),
                placeholder = {
                    Text(text=placeholderText,
                        color = colorResource(id = R.color.colorDarkGrayB3),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily) },
                maxLines = 1,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent
                )
            )

            // Typing "a" makes the length 1 and shows the button. Clearing back to "" removes it
            // on the next recomposition.
            if(text.value.length>0){
                // Emptying the state also hides this button. onTextChange is not called here, so a
                // caller tracking text only through it still holds the old value.
                Button(
                    onClick = {
                        text.value=""
                        onClickCloseButton()
                    },
                    modifier=Modifier
                        .size(25.dp, 25.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = Color.White),
                    contentPadding = PaddingValues(0.dp)
                    ) {
                    // The icon is the same 25dp as the button, and the zero content padding lets
                    // it fill the button without clipping.
                    Icon(painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        tint= iColor,
                        modifier=Modifier.size(25.dp))

                }
            }

        }
    }
}

/*
 * Draws a single-line text field inside a white, bordered 48 dp box, with a leading icon, a
 * placeholder shown while the field is empty, and a "Check" button shown while there is text. The
 * text lives in remembered local state. Each edit updates that state and is then handed to
 * onValueChange, and the button clears the state before calling onButtonClick. A non-null value
 * from the caller replaces the state on every recomposition. The top-level function compiles into
 * the Java facade class DatabaseBuilderKt, which other files declaring the same JvmName also add
 * to.
 */
@file:JvmName("DatabaseBuilderKt")
@file:JvmMultifileClass
package app.util2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import coffee.fore2.fore.utils.FontFamilies
import shapes.FieldShapes

/**
 * Only placeholder and the two callbacks are required, and leaving value null lets the field keep
 * whatever the user typed.
 */
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    value: String? = null,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onButtonClick: () -> Unit,
) {
    // Starts empty and keeps its content across recompositions, but the content is lost when this
    // composable leaves the composition.
    var text by remember { mutableStateOf("") }
    // A non-null value overwrites the local text on every recomposition, so the caller owns the
    // content. With null, the field keeps its own state.
    if (value != null) {
        text = value
    }

    // One shape serves the background and the border, so the fill and the 1 dp outline follow the
    // same edge.
    val shape = FieldShapes.inputShape
    Box(
        modifier = modifier
            .background(Color.White, shape)
            .fillMaxWidth()
            .height(48.dp)
            .border(BorderStroke(1.dp, colorResource(2131099734)), shape)
            .padding(horizontal = dimensionResource(2131165358)),
    ) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(2131231503),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = colorResource(2131099691),
            )

            // weight(1f) gives this box all the row width left after the icon and the button, so
            // the button sits at the right end.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(2131165358)),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder sits in the same Box behind the empty field and disappears once
                // text is entered.
                if (text.isEmpty()) {
                    // Declared before the field, so the field is drawn on top of it in the Box.
                    Text(
                        text = placeholder,
                        color = colorResource(2131099734),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamilies.primary,
                    )
                }
                // Local state is set before the callback runs, so with value null the field shows
                // each edit without the caller passing it back.
                BasicTextField(
                    value = text,
                    onValueChange = { newText ->
                        text = newText
                        onValueChange(newText)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = colorResource(2131099805),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamilies.primary,
                    ),
                    singleLine = true,
                )
            }

            // The action button is shown only while there is text.
            if (text.isNotEmpty()) {
                // Zero elevation, a transparent background and no padding leave only the label
                // visible. The text is cleared before onButtonClick runs. With a non-null value,
                // the field stays empty only if the caller then passes an empty value, because the
                // next recomposition copies value back.
                Button(
                    onClick = {
                        text = ""
                        onButtonClick()
                    },
                    // Overrides the button's default minimum size
                    modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Transparent,
                        contentColor = Color.White,
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // Uses the same colour resource as the border and the placeholder.
                    Text(
                        text = "Check",
                        color = colorResource(2131099734),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}

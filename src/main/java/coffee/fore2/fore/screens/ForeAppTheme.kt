package coffee.fore2.fore.screens

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import theme.appFontFamily

/** The app's Compose theme: the Material theme with the app's font for all text styles. */
@Composable
fun ForeAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = Typography(defaultFontFamily = appFontFamily), content = content)
}

package coffee.fore2.fore.screens.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.libraries.places.api.model.AutocompletePrediction

/**
 * One row of the map screen's search results: the place's full text (any other result by its own
 * text); a tap hands the result to [onItemSelected].
 */
@Composable
fun MapSearchResultItem(result: Any?, onItemSelected: (Any?) -> Unit) {
    val text = (result as? AutocompletePrediction)?.getFullText(null)?.toString() ?: result.toString()
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemSelected(result) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

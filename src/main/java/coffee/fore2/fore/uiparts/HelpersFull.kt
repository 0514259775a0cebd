package coffee.fore2.fore.uiparts

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest

/** Compose helpers of the voucher card. */
object HelpersFull {

    /** Loads the image at [url] with Coil; [placeholderId] shows while it loads and when it fails. */
    @Composable
    fun LoadImageCoil(url: String, modifier: Modifier, placeholderId: Int) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(url).build(),
            contentDescription = null,
            modifier = modifier,
            placeholder = painterResource(placeholderId),
            error = painterResource(placeholderId)
        )
    }
}

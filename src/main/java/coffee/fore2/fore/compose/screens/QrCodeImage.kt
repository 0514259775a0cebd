package coffee.fore2.fore.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import utils.QRCodeUtil

/** [code] drawn as a 200dp QR image, as the QR payment screen draws it; nothing when it can't be encoded. */
@Composable
fun QrCodeImage(code: String) {
    val imageBitmap = QRCodeUtil.generateBitmap(code, 200, 200)?.asImageBitmap()
    if (imageBitmap != null) {
        Image(bitmap = imageBitmap, contentDescription = null, modifier = Modifier.size(200.dp))
    }
}

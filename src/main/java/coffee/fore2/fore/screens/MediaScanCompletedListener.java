/*
 * Accepts the media scanner's completion callback and ignores the scanned path and URI it
 * receives.
 */
package coffee.fore2.fore.screens;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}

/*
 * Forwards a MediaPlayer completion event to the splash fragment's onVideoPrepared.
 */
package coffee.fore2.fore.screens;

import android.media.MediaPlayer;

public final class SplashCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int callbackIndex;
    public final SplashFragment callbackTarget;

    public SplashCompletionListener(SplashFragment splashFragment, int i) {
        this.callbackIndex = i;
        this.callbackTarget = splashFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Both branches make the same call, so the construction index does not change behaviour,
        // and the MediaPlayer argument is ignored.
        switch (this.callbackIndex) {
            case 0:
                this.callbackTarget.onVideoPrepared();
                return;
            default:
                this.callbackTarget.onVideoPrepared();
                return;
        }
    }
}

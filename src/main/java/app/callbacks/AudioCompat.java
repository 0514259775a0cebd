/*
 * Static one-line wrappers around Android audio, playback, keystore and system-service calls. Each
 * passes its arguments straight to the platform method and returns that method's result, and no
 * state is kept between calls. Callers create an AudioTrack.Builder and PlaybackParams here, write
 * buffers to the resulting track, and can point the track at one of the devices returned by
 * getOutputDevices.
 */
package app.callbacks;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowManager;

import java.nio.ByteBuffer;

public abstract class AudioCompat {

    /**
     * Returns the PlaybackParams that the platform setter returns, so the call can be chained.
     */
    public static PlaybackParams enableAudioFallback(PlaybackParams params) {
        return params.setAudioFallbackMode(2);
    }

    public static Object getWindowService(Context ctx) {
        return ctx.getSystemService(WindowManager.class);
    }

    /**
     * Passes the fixed argument 1 together with the caller's timestamp. The int returned is
     * whatever AudioTrack.write reports.
     */
    public static int writeBuffer(AudioTrack track, ByteBuffer buffer, int size, long timestamp) {
        return track.write(buffer, size, 1, timestamp);
    }

    public static AudioTrack.Builder newTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static AudioTrack.Builder setStaticMode(AudioTrack.Builder builder) {
        // 0 is AudioTrack.MODE_STATIC.
        return builder.setTransferMode(0);
    }

    public static Object getDisplayService(Context ctx) {
        return ctx.getSystemService(DisplayManager.class);
    }

    public static KeyGenParameterSpec.Builder newKeySpecBuilder() {
        // Every builder made here uses the alias "EncryptionKey", so each call describes the same
        // keystore entry.
        return new KeyGenParameterSpec.Builder("EncryptionKey", 3);
    }

    public static AudioDeviceInfo[] getOutputDevices(AudioManager am) {
        return am.getDevices(2);
    }

    public static void applyPreferredDevice(AudioTrack track, AudioDeviceInfo device) {
        track.setPreferredDevice(device);
    }
}

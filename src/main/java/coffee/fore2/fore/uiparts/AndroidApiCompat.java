/*
 * Thin static helpers, each forwarding to a single Android platform call: permission checks, typed
 * system-service lookups, keystore key-spec builders, and layer and text-layout settings. The
 * service lookups return Object, so callers must cast, and resource ids are passed on as given.
 */
package coffee.fore2.fore.uiparts;

import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.os.UserManager;
import android.security.keystore.KeyGenParameterSpec;
import android.text.StaticLayout;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.math.BigInteger;

public abstract class AndroidApiCompat {

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the given context.
     */
    public static int checkAccessMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    /**
     * Uses the class-based getSystemService, which yields null when the service is not supported
     * on the device.
     */
    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static Object getNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static int checkUpdateDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    /**
     * Passing a null theme to Resources.getColor resolves the color without applying any theme
     * attributes.
     */
    public static int getColor(Resources resources) {
        return resources.getColor(2131099914, null);
    }

    public static KeyGenParameterSpec.Builder setCertificateSerialNumberOne(KeyGenParameterSpec.Builder builder) {
        return builder.setCertificateSerialNumber(BigInteger.ONE);
    }

    /**
     * str becomes the keystore alias, and the second argument selects the key's purposes.
     */
    public static KeyGenParameterSpec.Builder createKeyGenParameterSpecBuilder(String str) {
        return new KeyGenParameterSpec.Builder(str, 3);
    }

    public static Object getUiModeManager(Context context) {
        return context.getSystemService(UiModeManager.class);
    }

    public static Object getNotificationManagerFromService(FirebaseMessagingService service) {
        return service.getSystemService(NotificationManager.class);
    }

    public static void doNothing() {
    }

    /**
     * Both layer helpers act on layer index 1, which is the second layer of the LayerDrawable.
     */
    public static void setFirstLayerCenterGravity(LayerDrawable layerDrawable) {
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void setFirstLayerSize(LayerDrawable layerDrawable, int size, int size2) {
        layerDrawable.setLayerSize(1, size, size2);
    }

    /**
     * extra is added to each line's height and multiplier scales it, following
     * StaticLayout.Builder.setLineSpacing.
     */
    public static void setLineSpacingCompat(StaticLayout.Builder builder, float extra, float multiplier) {
        builder.setLineSpacing(extra, multiplier);
    }

    public static void applyTextAppearance(TextView textView) {
        textView.setTextAppearance(2132083056);
    }
}

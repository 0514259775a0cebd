package app.parcel;

import androidx.annotation.StringRes;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import coffee.fore2.fore.imageloader.ImageLoaderManager;
import coffee.fore2.fore.imageloader.ImageRequestBuilder;
import strings.StringResources;

/**
 * Static entry points the screens call: image requests go to {@link ImageLoaderManager}, and the
 * compiled Compose code reads its strings here with the caller's composer.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads the request's image into its target view. */
    public static void load(ImageRequestBuilder request) {
        ImageLoaderManager.load(request);
    }

    /** The same as {@link #load}. */
    public static void submit(ImageRequestBuilder request) {
        load(request);
    }

    /** The same as {@link #load}. */
    public static void enqueue(ImageRequestBuilder request) {
        load(request);
    }

    /** The same as {@link #load}. */
    public static void execute(ImageRequestBuilder request) {
        load(request);
    }

    /** The same as {@link #load}. */
    public static void loadImageNormal(ImageRequestBuilder request) {
        load(request);
    }

    /** The same as {@link #load}. */
    public static void into(ImageRequestBuilder request) {
        load(request);
    }

    /** stringResource(id) read with the caller's composer. */
    public static String stringResource(Composer composer, @StringRes int id) {
        return StringResources.stringResource(id, composer);
    }

    /** The same as {@link #stringResource}. */
    public static String getString(Composer composer, @StringRes int id) {
        return stringResource(composer, id);
    }

    /** The same as {@link #stringResource}. */
    public static String string(Composer composer, @StringRes int id) {
        return stringResource(composer, id);
    }

    /** stringResource(id, formatArgs) read with the caller's composer. */
    public static String formattedString(@StringRes int id, Object[] formatArgs, Composer composer) {
        return StringResources_androidKt.stringResource(id, formatArgs, composer, 0);
    }
}

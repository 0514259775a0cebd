/*
 * Keeps one static d_2 instance built with 18, created once when the class loads and shared by all
 * readers.
 */
package glide;

import com.bumptech.glide.d_2;

public abstract class ImageDefaults {
    public static final d_2 defaultOptions = new d_2(18);
}

/*
 * AbstractLoader subclass that passes its constructor arguments through unchanged.
 */
package app.imageloader;

public class KeyedLoader extends AbstractLoader {
    public KeyedLoader(ImageLoader ion, String pkg, boolean ranged) {
        super(ion, pkg, ranged);
    }
}

package config

/**
 * Settings the developer screen changes at run time, for the rest of the process.
 */
object TextAppearanceUtils {
    /** The least number of seconds the home screen's category list waits before loading lazily. */
    @JvmStatic
    var homeMinSecondLazyLoad: Long = 0L

    /** The same setting, under the name the developer screen's input handler sets it by. */
    @JvmStatic
    var overrideValue: Long
        get() = homeMinSecondLazyLoad
        set(value) {
            homeMinSecondLazyLoad = value
        }
}

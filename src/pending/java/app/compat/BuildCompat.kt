package app.compat

import android.os.Build
import java.util.Locale

/**
 * sdkExtensionVersion is always 0, because the init block never assigns it.
 */
object BuildCompat {
    @JvmField
    val sdkExtensionVersion: Int = 0

    init {
        val sdkInt = Build.VERSION.SDK_INT
        val extensionVersions = ExtensionVersions.instance
        // the returned versions are not kept
        if (sdkInt >= 30) extensionVersions.version(30)
        // All four lookups run only when SDK_INT is 30 or higher.
        if (sdkInt >= 30) extensionVersions.version(31)
        if (sdkInt >= 30) extensionVersions.version(33)
        if (sdkInt >= 30) extensionVersions.version(1000000)
    }

    /** Checks whether the running OS is a pre-release whose codename is at least the given codename in alphabetical order. */
    @JvmStatic
    fun isCodenameAtLeast(codename: String): Boolean {
        val obj = Build.VERSION.CODENAME
        // Release builds report "REL" and always return false. Otherwise the comparison is
        // alphabetical and case-insensitive, so codename "TIRAMISU" against "S" gives true.
        return "REL" != obj && obj.uppercase(Locale.ROOT).compareTo(codename.uppercase(Locale.ROOT)) >= 0
    }
}

/*
 * Filters file names with one of three tests, chosen by filterKind, using a single captured value.
 */
package app.crypt

import app.util.ClickListenerWrapper
import com.clevertap.android.sdk.CleverTapInstanceConfig
import io.sentry.q_2
import java.io.File
import java.io.FilenameFilter

class FileNameFilter(val captured: Any?, val filterKind: Int) : FilenameFilter {
    override fun accept(file: File?, fileName: String?): Boolean {
        return when (filterKind) {
            // A null fileName throws on !! in this test and in the prefix test.
            0 -> fileName!!.startsWith("inApp") && fileName.endsWith(((captured as ClickListenerWrapper).config as CleverTapInstanceConfig).a + ".xml")
            1 -> (captured as q_2).a(fileName)
            else -> fileName!!.startsWith(captured as String)
        }
    }
}

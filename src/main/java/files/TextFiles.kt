package files

import java.io.File

/** Whole-file text reads and writes (UTF-8) for the app's small state files. */
object TextFiles {
    /** The file's text; throws when the file is missing or unreadable. */
    fun read(file: File): String = file.readText(Charsets.UTF_8)

    /** Replaces the file's text, creating the file if needed. */
    fun write(file: File, text: String) = file.writeText(text, Charsets.UTF_8)
}

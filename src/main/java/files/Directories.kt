package files

import java.io.File

/** Deletes [dir] with everything under it; returns whether all of it was deleted. */
fun deleteDirectory(dir: File): Boolean = dir.deleteRecursively()

/*
 * Holds a guide version whose fullPath joins path and file with a slash.
 */
package app.model


data class GuideVersionModel(
    val version: String,
    val path: String,
    val file: String,
) {
    val fullPath: String = path + "/" + file
}

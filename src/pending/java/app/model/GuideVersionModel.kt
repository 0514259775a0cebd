package app.model

import coffee.fore2.fore.screens.AppUtils

data class GuideVersionModel(
    val version: String,
    val path: String,
    val file: String,
) {
    /**
     * Computed once at construction from path and file joined by a slash.
     */
    val fullPath: String = AppUtils.concatStrings(path, "/", file)
}

/*
 * Results a version comparison can report, including UNDEFINED for no result.
 */
package coffee.fore2.fore.data.model

enum class VersionComparison {
    UNDEFINED,
    OLDER,
    SAME,
    NEWER
}

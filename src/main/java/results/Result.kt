package results

/**
 * How many alternatives a failed load can fall back to: locations (sources) and tracks, each with
 * how many of them are excluded now. Built by InteropUtils.countActiveItems from a track selection.
 */
class Result(
    @JvmField val numberOfLocations: Int,
    @JvmField val numberOfExcludedLocations: Int,
    @JvmField val numberOfTracks: Int,
    @JvmField val numberOfExcludedTracks: Int,
) {
    /** Whether at least one more location or track is left to try. */
    fun isFallbackAvailable(excludedTracks: Boolean): Boolean =
        if (excludedTracks) numberOfTracks - numberOfExcludedTracks > 1
        else numberOfLocations - numberOfExcludedLocations > 1
}

package handler

/** Told that a map result came in, as the shared one-argument callback calls it (its kind 7). */
interface MapResultHandler {
    fun onResult()
}

package app.ui

/**
 * Something that may take a back press for itself (for example to close an open panel first)
 * instead of letting the screen go back.
 */
interface BackInterceptor {
    /** Whether the next back press is taken by [onBackIntercepted]. */
    val interceptsBack: Boolean

    /** Handles the back press that was taken. */
    fun onBackIntercepted()
}

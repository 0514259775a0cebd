package app.rx

/** Holds subscriptions that its owner releases when done with it. */
interface Releasable {
    fun dispose()
}

package events

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide notice that something changed for every screen (ResponseHandler sends one when a guest
 * has become a signed-in user): [send] runs the given block, then tells the subscribers of
 * [events].
 */
object EventNotifier {
    val events: PublishSubject<() -> Unit> = PublishSubject.create()

    fun send(event: () -> Unit) {
        event()
        events.onNext(event)
    }
}

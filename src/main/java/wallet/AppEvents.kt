package wallet

import events.AppEvent
import io.reactivex.rxjava3.subjects.PublishSubject

/** The app-wide event stream: screens post [AppEvent]s here for whoever listens. */
object AppEvents {
    val events: PublishSubject<AppEvent> = PublishSubject.create()

    fun post(event: AppEvent) {
        events.onNext(event)
    }
}

package rx

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Creates the event subjects that view models, adapters and repositories expose. [message] is the
 * text of the null check on the created subject ("create(...)").
 */
object SubjectFactory {

    @JvmStatic
    fun <T> create(message: String): PublishSubject<T> =
        checkNotNull(PublishSubject.create<T>()) { message }

    @JvmStatic
    fun <T> newSubject(message: String): PublishSubject<T> = create(message)

    @JvmStatic
    fun <T> createSubject(message: String): PublishSubject<T> = create(message)
}

package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * The subscriptions of a screen, kept together so they end together: clear() ends those added so
 * far and keeps the group usable, dispose() ends them and any added later. Backed by a
 * [CompositeDisposable]. The int that some screens pass is a marker of the shrunk constructor
 * call and changes nothing.
 */
class DisposableGroup @JvmOverloads constructor(@Suppress("UNUSED_PARAMETER") marker: Int = 0) :
    Disposable, DisposableContainer {

    private val composite = CompositeDisposable()

    override fun add(d: Disposable): Boolean = composite.add(d)

    fun addAll(vararg disposables: Disposable): Boolean = composite.addAll(*disposables)

    override fun remove(d: Disposable): Boolean = composite.remove(d)

    override fun delete(d: Disposable): Boolean = composite.delete(d)

    fun clear() = composite.clear()

    fun size(): Int = composite.size()

    override fun dispose() = composite.dispose()

    override fun isDisposed(): Boolean = composite.isDisposed
}

package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.a as composed
import androidx.compose.ui.b_2
import androidx.compose.ui.platform.a as inspectableProperties
import j1.a_2
import k0.m_2
import k0.t_2
import kotlin.coroutines.EmptyCoroutineContext
import w.e_2
import xn.n_2

/**
 * Create a [b_2] that participates in nested scroll.
 *
 * The resulting modifier is a [NestedScrollModifierLocal] built from [connection] and a
 * dispatcher; it is remembered and recreated when [connection], the dispatcher or the coroutine
 * scope changes.
 *
 * By default, the [dispatcher] will be lazily created and used internally, but a provided one will
 * be used if not `null`.
 */
fun b_2.a(
    connection: a_2,
    dispatcher: NestedScrollDispatcher?
): b_2 = composed(
    inspectableProperties,
    object : n_2<b_2, androidx.compose.runtime.a_2, Int, b_2> {
        override fun N(modifier: b_2, composer: androidx.compose.runtime.a_2, changed: Int): b_2 {
            e_2.a(changed, modifier, "\$this\$composed", composer, 410346167)

            // Remembered coroutine scope.
            composer.e(773894976)
            // The slot holds the empty sentinel only on first composition, so the scope is created
            // once and reused on recomposition.
            composer.e(-492369756)
            var scopeCanceller = composer.f()
            val empty = androidx.compose.runtime.a_2.a_3.b
            if (scopeCanceller === empty) {
                val scope = t_2.f(EmptyCoroutineContext, composer)
                val canceller = m_2(scope)
                composer.G(canceller)
                scopeCanceller = canceller
            }
            composer.K()
            val coroutineScope = (scopeCanceller as m_2).u
            composer.K()

            var nestedDispatcher = dispatcher
            composer.e(100475956)
            // The remember sits in its own group so that switching dispatcher between null and
            // non-null does not shift later slots.
            if (nestedDispatcher == null) {
                composer.e(-492369756)
                var remembered = composer.f()
                if (remembered === empty) {
                    remembered = NestedScrollDispatcher()
                    composer.G(remembered)
                }
                composer.K()
                nestedDispatcher = remembered as NestedScrollDispatcher
            }
            composer.K()

            composer.e(1618982084)
            // Uses `or` rather than `||` so all three O calls run and record their slots every
            // time.
            val invalid = composer.O(connection) or composer.O(nestedDispatcher) or composer.O(coroutineScope)
            var local = composer.f()
            if (invalid || local === empty) {
                // The scope is given to the dispatcher only when the local is rebuilt.
                nestedDispatcher.b = coroutineScope
                local = NestedScrollModifierLocal(nestedDispatcher, connection)
                composer.G(local)
            }
            composer.K()
            composer.K()
            return local as NestedScrollModifierLocal
        }
    }
)

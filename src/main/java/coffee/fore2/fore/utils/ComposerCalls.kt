@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("ComposerCalls")

package coffee.fore2.fore.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * Runs [content] on this composer. The app's decompiled composables hold their Composer
 * explicitly and cannot call library composables (Text, Image, Spacer, ...) directly from
 * Kotlin; they pass the call through here instead. A composable lambda is a
 * (Composer, Int) -> T function at run time.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.runComposable(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

/** The Color whose packed value is [packed] (the compiled code keeps colours as packed longs). */
fun colorOf(packed: Long): Color = Color(packed.toULong())

/** The TextUnit whose packed value is [packed] (the compiled code keeps text sizes as packed longs). */
fun textUnitOf(packed: Long): TextUnit = TextUnit(packed)

/**
 * [lambda] (a ComposableLambda) as the composable function type the call expects. A
 * ComposableLambda is a composable of every arity at once, but Kotlin's `as` to a function type
 * checks the arity of the first function interface it finds (that of `() -> Unit`), so a cast to a
 * composable with parameters fails; this cast is unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <F> composableAs(lambda: Any): F = lambda as F

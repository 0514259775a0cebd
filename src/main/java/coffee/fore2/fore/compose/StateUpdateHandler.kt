/*
 * Serves as a one-argument callback whose behaviour is picked by mode; each mode casts its
 * argument to the type it expects and reads or writes one shared MutableState. Some modes store
 * what they receive: a new CircleIndicator built from a Context, an Int, an IntSize, a View, or a
 * layout's height as a Float. Others read the state: mode 1 animates an indicator to the stored
 * page, and modes 6 and 8 turn VoucherScreens.currentFloat into a vertical IntOffset. Any unlisted
 * mode falls into the MotionEvent branch.
 */
package coffee.fore2.fore.compose

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.MutableState
import coffee.fore2.fore.compose.screens.VoucherScreens
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.absoluteValue
import me.relex.circleindicator.CircleIndicator

class StateUpdateHandler(
    val state: MutableState<Any?>,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as Context
                // The indicator is both stored and returned. Mode 1 expects a Number in its state,
                // so it needs a state separate from this mode's.
                val tempIndicator = CircleIndicator(p1)
                state.value = tempIndicator
                return tempIndicator
            }

            1 -> {
                p1 as CircleIndicator
                // The state must hold a Number here, such as a value stored by mode 2; anything
                // else throws on the cast.
                p1.animatePageSelected((state.value as Number).toInt())
                return Unit
            }

            2 -> {
                p1 as Int
                state.value = p1
                return Unit
            }

            3 -> {
                p1 as IntSize
                // Stores the size as it came in.
                state.value = p1
                return Unit
            }

            6 -> {
                p1 as Density
                // The float is truncated toward zero, so 12.7 gives a y offset of 12.
                val x = IntOffset(
                        0,
                        VoucherScreens.currentFloat(state).toInt()
                    )
                return x
            }

            9 -> {
                p1 as androidx.compose.ui.layout.LayoutCoordinates
                // Modes 4, 5, 7 and 9 all store the measured height as a Float; for example, a
                // height of 120 px becomes 120.0.
                state.value = (p1.size.height).toFloat()
                return Unit
            }

            5, 7 -> {
                p1 as androidx.compose.ui.layout.LayoutCoordinates
                state.value = (p1.size.height).toFloat()
                return Unit
            }

            4 -> {
                p1 as androidx.compose.ui.layout.LayoutCoordinates
                state.value = (p1.size.height).toFloat()
                return Unit
            }

            8 -> {
                p1 as Density
                // Takes 40% of the magnitude, so -250 gives a y offset of 100; because the sign is
                // dropped, the offset is never negative.
                val x = IntOffset(
                        0,
                        (VoucherScreens.currentFloat(state).absoluteValue * 0.4).toInt()
                    )
                return x
            }

            10 -> {
                p1 as View
                state.value = (p1)
                return Unit
            }

            else -> { // 11
                p1 as MotionEvent
                // ACTION_DOWN clears the flag and makes the callback return false; every other
                // action returns true and leaves the state as it was.
                if (p1.action == MotionEvent.ACTION_DOWN) {
                    state.value = false
                }
                return p1.action != MotionEvent.ACTION_DOWN
            }
        }
    }
}

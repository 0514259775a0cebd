package coffee.fore2.fore.screens

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import kotlin.jvm.internal.Ref
import coffee.fore2.fore.uiparts.BenefitSheet
import coffee.fore2.fore.uiparts.ButtonCard
import coffee.fore2.fore.uiparts.PackageInfoCard

/**
 * Shared single-argument callback; [kind] selects which action runs on the
 * object held by [holder].
 */
class DialogClickListener(
        private val holder: Ref.ObjectRef<*>,
        private val kind: Int,
) : Function1<Any, Unit> {

    /** The benefit sheet's own action (its button's tap). */
    constructor(holder: Ref.ObjectRef<*>) : this(holder, 6)

    override fun invoke(p1: Any) {
        when (kind) {
            // Kind 0 ignores the argument and only uses the held card.
            0 -> (holder.element as ButtonCard).handleClick()
            1 -> {
                // Throws ClassCastException if kind 1 is invoked with anything other than a
                // CameraPositionState.
                val positionState = p1 as CameraPositionState
                (holder.element as CameraPosition?)?.let {
                    // A null held position leaves the camera state unchanged.
                    positionState.position = it
                }
            }
            // Kinds 2 to 5 share one action; any other kind falls through to the benefit sheet.
            2, 3, 4, 5 -> (holder.element as PackageInfoCard).handleClick()
            else -> (holder.element as BenefitSheet).handleClick()
        }
    }
}

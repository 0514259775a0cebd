/*
 * Wraps a login navigation target (a link type, an argument bundle and a fragment id) so it can
 * travel inside Android bundles. writeToParcel and CREATOR must keep the same field order.
 */
package coffee.fore2.fore.screens.loginV2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class LoginNavLink(
    val navLinkType: LoginNavLinkType,
    val bundle: Bundle = Bundle(),
    val navLinkFragmentId: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its constant name, so renaming a constant breaks reading older
        // parcels.
        dest.writeString(navLinkType.name)
        dest.writeBundle(bundle)
        dest.writeInt(navLinkFragmentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginNavLink> {
            override fun createFromParcel(parcel: Parcel): LoginNavLink {
                // Reads the fields in write order: type name, bundle, then int. A missing name
                // becomes NONE and a missing bundle becomes an empty one.
                return LoginNavLink(
                    LoginNavLinkType.valueOf(parcel.readString() ?: LoginNavLinkType.NONE.name),
                    parcel.readBundle() ?: Bundle(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LoginNavLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}

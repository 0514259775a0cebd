/*
 * Rebuilds LoginNavLink objects from a Parcel by reading a type name, a Bundle and an int, in the
 * same order they were written.
 */
package coffee.fore2.fore.screens.loginV2

import android.os.Parcel
import android.os.Parcelable

class LoginNavLinkCreator :
    Parcelable.Creator<LoginNavLink> {
    override fun createFromParcel(parcel: Parcel): LoginNavLink {
        return LoginNavLink(
            LoginNavLinkType.valueOf(
                parcel.readString()!!
            ), parcel.readBundle(LoginNavLink::class.java.classLoader), parcel.readInt()
        )
    }

    override fun newArray(size: Int): Array<LoginNavLink?> {
        return arrayOfNulls<LoginNavLink>(size)
    }
}

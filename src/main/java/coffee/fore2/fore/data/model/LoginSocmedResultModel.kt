/*
 * Carries login-result flags, the user's email and name, and a localized message through a Parcel.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class LoginSocmedResultModel(
    val isRegistered: Boolean,
    val isHasPin: Boolean,
    val userEmail: String,
    val userName: String,
    val emailVerified: Boolean,
    val msg: LocalizedText
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<LoginSocmedResultModel> {
        /**
         * Reads in the exact order writeToParcel writes. Each boolean travels as an int, with any
         * nonzero value read as true, and a null string becomes "".
         */
        override fun createFromParcel(src: Parcel): LoginSocmedResultModel {
            return LoginSocmedResultModel(
                src.readInt() != 0,
                src.readInt() != 0,
                src.readString() ?: "",
                src.readString() ?: "",
                src.readInt() != 0,
                LocalizedText.CREATOR.createFromParcel(src)
            )
        }

        override fun newArray(size: Int): Array<LoginSocmedResultModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isRegistered) 1 else 0)
        dest.writeInt(if (isHasPin) 1 else 0)
        dest.writeString(userEmail)
        dest.writeString(userName)
        dest.writeInt(if (emailVerified) 1 else 0)
        // The message appends its own map and default key, so it must stay the last item on both
        // sides.
        msg.writeToParcel(dest, flags)

    }
}

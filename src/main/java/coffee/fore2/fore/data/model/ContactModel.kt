/*
 * Holds a contact's name, phone and email and round-trips them through a Parcel as three strings
 * in that order.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class ContactModel(
    val name: String,
    val phone: String,
    val email: String
) : Parcelable {

    /**
     * Any string read back as null becomes empty, so a restored contact always has non-null
     * fields.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString().orEmpty(),
        phone = parcel.readString().orEmpty(),
        email = parcel.readString().orEmpty()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(email)
    }

    /**
     * The Parcelable creator Android looks up by the name CREATOR; it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ContactModel> {
        override fun createFromParcel(parcel: Parcel): ContactModel = ContactModel(parcel)

        override fun newArray(size: Int): Array<ContactModel?> = arrayOfNulls(size)
    }
}

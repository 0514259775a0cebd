package coffee.fore2.fore.network

import android.os.Parcel
import android.os.Parcelable
import coffee.fore2.fore.data.model.LocalizedText
import com.stripe.android.stripe3ds2.transaction.h_2

data class EndpointError(
        val code: String,
        val localizedText: LocalizedText,
        val text: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndpointError> = h_2(13)
    }

    /**
     * The field order code, localizedText, text must match the order the CREATOR reads them back,
     * or unparcelled fields are swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(code)
        localizedText.writeToParcel(this, flags)
        writeString(text)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
}

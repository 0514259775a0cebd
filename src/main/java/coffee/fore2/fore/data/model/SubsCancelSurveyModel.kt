/*
 * Carries one cancellation survey option, an id and its text, and writes both into a Parcel that a
 * shared creator reads back.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelParcelCreator

class SubsCancelSurveyModel(
    val id: Int,
    val text: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id goes first, and reads must follow this order.
        with(dest) {
            writeInt(id)
            writeString(text)
        }
    }

    companion object {

        // The index selects this model in the shared creator
        @JvmField
        val CREATOR: Parcelable.Creator<SubsCancelSurveyModel> = ModelParcelCreator(4)
    }
}

package coffee.fore2.fore.network

import android.os.Parcel
import android.os.Parcelable
import api.ApiResponse
import coffee.fore2.fore.data.model.LocalizedText
import org.json.JSONObject

data class EndpointError(
        val code: String,
        val localizedText: LocalizedText,
        val text: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EndpointError> = object : Parcelable.Creator<EndpointError> {
            override fun createFromParcel(src: Parcel) =
                EndpointError(src.readString() ?: "", LocalizedText.CREATOR.createFromParcel(src), src.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<EndpointError>(size)
        }

        /**
         * The first of payload.errors ({code, en, id, text}) of a failed response; a failed response
         * without it gives an empty code and the raw response text. Null for a successful response.
         */
        @JvmStatic
        fun fromResponse(response: ApiResponse): EndpointError? {
            if (response.isSuccessful) return null
            val json = response.body.optJSONObject("payload")?.optJSONArray("errors")?.optJSONObject(0)
            if (json != null) return fromJson(json)
            val text = LocalizedText().apply {
                setEnglish(response.value)
                setIndonesian(response.value)
            }
            return EndpointError("", text, response.value)
        }

        /** The same as [createSingleErrorMessage]. */
        @JvmStatic
        fun emit(message: String): EndpointError = createSingleErrorMessage(message)

        /** An error of the app itself (no code) with one [message] for every language. */
        @JvmStatic
        fun createSingleErrorMessage(message: String): EndpointError {
            val text = LocalizedText().apply {
                setEnglish(message)
                setIndonesian(message)
            }
            return EndpointError("", text, message)
        }

        @JvmStatic
        fun fromJson(json: JSONObject): EndpointError {
            val text = LocalizedText().apply {
                setEnglish(json.optString("en"))
                setIndonesian(json.optString("id"))
                defaultKey = if (json.optString("text") == json.optString("id")) "in" else "en"
            }
            return EndpointError(json.optString("code"), text, json.optString("text"))
        }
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

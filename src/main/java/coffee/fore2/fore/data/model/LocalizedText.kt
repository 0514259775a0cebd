package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

/**
 * Maps a language key to its text, with defaultKey as the fallback.
 */
data class LocalizedText(
    val valueMap: LinkedHashMap<String, String>,
    var defaultKey: String
) : Parcelable {

    /**
     * Starts empty, with "in" as the default key.
     */
    constructor(): this(linkedMapOf(), "in")

    /** One text, kept under the default key "in" (shown for every language). */
    constructor(value: String): this(linkedMapOf("in" to value), "in")

    // Falls back to the default key only when the requested key is absent
    fun resolve(key: String?): String {
        return if (key != null && valueMap.containsKey(key)) {
            valueMap[key]
        } else {
            // Returns an empty string when the default key is also missing.
            valueMap[defaultKey]
        } ?: ""
    }

    /** The text in the given language; same lookup as resolve. */
    fun getText(key: String?): String = resolve(key)

    /** The text in the given language; same lookup as resolve. */
    fun get(key: String?): String = resolve(key)

    /** The text in the given language; same lookup as resolve. */
    fun forLanguage(key: String?): String = resolve(key)

    /** The text in the given language; same lookup as resolve. */
    fun textFor(key: String?): String = resolve(key)

    /** Sets the English text (see setEnglish). */
    fun setEn(value: String) = setEnglish(value)

    /** Sets the Indonesian text (see setIndonesian). */
    fun setId(value: String) = setIndonesian(value)

    /** Sets the text of the default key. */
    fun setText(value: String) {
        valueMap[defaultKey] = value
    }

    fun setDefaultText(value: String) = setText(value)

    fun setDefault(value: String) = setText(value)

    /** The text of the default key ("" when there is none); setting it is [setText]. */
    var default: String
        @JvmName("defaultText") get() = valueMap[defaultKey] ?: ""
        @JvmName("putDefault") set(value) = setText(value)

    /** Sets the text of the default key (see setText). */
    fun set(value: String) = setText(value)

    /** The text in the given language; same lookup as resolve. */
    fun getForLanguage(key: String?): String = resolve(key)

    fun setEnglish(value: String) {
        valueMap["en"] = value
    }

    fun setIndonesian(value: String) {
        valueMap["in"] = value
    }

    /** The English text ("" when there is none). */
    var english: String
        @JvmName("englishText") get() = valueMap["en"] ?: ""
        @JvmName("putEnglish") set(value) = setEnglish(value)

    /** The Indonesian text ("" when there is none). */
    var indo: String
        @JvmName("indonesianText") get() = valueMap["in"] ?: ""
        @JvmName("putIndonesian") set(value) = setIndonesian(value)

    /** The Indonesian and English texts under the short names the error builders set them by. */
    var id: String
        @JvmName("idText") get() = indo
        @JvmName("putId") set(value) = setIndonesian(value)

    var en: String
        @JvmName("enText") get() = english
        @JvmName("putEn") set(value) = setEnglish(value)

    companion object CREATOR : Parcelable.Creator<LocalizedText> {
        override fun createFromParcel(src: Parcel): LocalizedText {
            val mapSize = src.readInt()
            val map = linkedMapOf<String, String>()
            for (i in 0 until mapSize) {
                // Null keys or values read back as empty strings, so a null is not preserved.
                val key = src.readString() ?: ""
                val value = src.readString() ?: ""
                map[key] = value

            }

            val defKey = src.readString() ?: ""

            return LocalizedText(map, defKey)
        }

        override fun newArray(size: Int): Array<LocalizedText?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Entries are written in the map's insertion order, which the LinkedHashMap keeps on read.
        dest.writeInt(valueMap.size)
        valueMap.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }

        dest.writeString(defaultKey)
    }


}

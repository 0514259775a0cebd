/*
 * Describes slideshow images as network strings or static Int ids, parcelled as the type name
 * followed by both lists, whatever dataType says.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class SlidePhotoModel(
	val dataType: DataType = DataType.NETWORK,
	val networkSources: List<String> = listOf(),
	val staticSources: List<Int> = listOf()
) : Parcelable {

	enum class DataType {
		NETWORK, STATIC
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(dataType.name)
		dest.writeStringList(networkSources)

		// writeStringList records its own size, but this Int list needs its count written by hand.
		dest.writeInt(staticSources.size)
		for (i in staticSources)
			dest.writeInt(i)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<SlidePhotoModel> = SlidePhotoModelCreator()
	}
}

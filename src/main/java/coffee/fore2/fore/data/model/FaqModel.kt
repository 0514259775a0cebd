/*
 * Holds one FAQ entry with the user's vote on its answer and flattens it into a Parcel field by
 * field. The faqId, faqTypeId and voteResult properties only forward to id, typeId and vote, so a
 * vote set through either name lands in the same field.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.ModelCreator

data class FaqModel(
    val id: Int,
    val typeId: Int,
    val typeName: String,
    val displayOrder: Int,
    val question: String,
    val answer: String,
    val isOrder: Boolean,
    var vote: VoteResult
) : Parcelable {
    /**
     * Empty entry: zero ids, blank texts, not an order question, no vote.
     */
    constructor() : this(0, 0, "", 0, "", "", false, VoteResult.NONE)

    /** The ids under the names the FAQ lists use. */
    val faqId: Int get() = id
    val faqTypeId: Int get() = typeId
    /** The user's vote on this answer (the name the vote result callbacks use). */
    var voteResult: VoteResult
        get() = vote
        set(value) { vote = value }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(typeId)
        dest.writeString(typeName)
        dest.writeInt(displayOrder)
        dest.writeString(question)
        dest.writeString(answer)
        dest.writeInt( if (isOrder) 1 else 0 )
        dest.writeString(vote.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaqModel> = ModelCreator(8)
    }
}

package coffee.fore2.fore.data.model

import coffee.fore2.fore.R

enum class Gender(val valueString: String, val resId: Int) {
    NONE("", 0),
    MALE("male"   , R.string.gender_male),
    FEMALE("female" , R.string.gender_female);

    /** The constant's name, the id the profile form's gender list keys its items by. */
    fun getId(): String = name

    companion object {
        /**
         * Maps value strings to constants; NONE is keyed by the empty string.
         */
        internal val valueStrings = values().map { it.valueString to it }.toMap()
    }
}

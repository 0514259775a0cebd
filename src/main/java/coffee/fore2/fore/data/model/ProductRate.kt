package coffee.fore2.fore.data.model

enum class ProductRate(val intValue: Int) {
    DISLIKE(1), LIKE(2);

    companion object {
        /**
         * Maps the stored int back to a rate, e.g. 2 gives LIKE; unknown ints give null.
         */
        val typeInt = values().associateBy(ProductRate::intValue)

        /** The rate sent as [value]; an unknown value counts as LIKE. */
        fun fromValue(value: Int): ProductRate = typeInt[value] ?: LIKE
    }
}

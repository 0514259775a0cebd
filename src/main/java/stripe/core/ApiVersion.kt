package stripe.core

data class ApiVersion(
    private val version: String = API_VERSION_CODE,
    val betaCodes: Set<String>
) {

    // API version followed by the beta codes, separated by ';'
    fun joinedCodes(): String {
        // The version always comes first, so an empty beta set yields the bare version and two
        // betas yield "version;betaA;betaB" in set iteration order.
        return listOf(version).plus(betaCodes.map { it }).joinToString(";")
    }

    companion object {
        private const val API_VERSION_CODE = "2020-03-02"

        /**
         * Default instance with no beta codes and the built-in version.
         */
        val DEFAULT = ApiVersion(
            betaCodes = emptySet()
        )
    }
}

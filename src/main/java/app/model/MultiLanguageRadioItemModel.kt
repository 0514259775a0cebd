/*
 * One language option in a radio list; only isChecked can change.
 */
package app.model

data class MultiLanguageRadioItemModel(
    val tag: String,
    val country: String,
    val countryInitial: String,
    var isChecked: Boolean
)

package coffee.fore2.fore.utils

/** Keys of the fragment results and arguments that screens hand to each other. */
object AppConst {
    /** Request key of the result a list screen sends back with the picked position. */
    const val REQUEST_POSITION = "request_position"

    /** The picked position inside that result. */
    const val RESULT_POSITION = "result_position"

    /** Argument holding the FAQ label (a FaqLabelTreeModel) a screen opens with. */
    const val KEY_FAQLABEL = "faq_label"
}

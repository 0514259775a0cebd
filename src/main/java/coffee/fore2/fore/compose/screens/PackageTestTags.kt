package coffee.fore2.fore.compose.screens

import androidx.compose.ui.Modifier

/** The UI-test tag of a subscription package row; [addTagTo] gives the tag string to set on a node. */
class TestTag(val tag: String) {
    /** The tag to pass to testTag for the node built from [modifier]. */
    @Suppress("UNUSED_PARAMETER")
    fun addTagTo(modifier: Modifier): String = tag
}

/** Tag of the plan option row titled [title]. */
fun subscriptionPackagePlanOption(title: String): String = "subscription_package_plan_option_$title"

/** Tag of the package card titled [title]. */
fun packageCardLabel(title: String): String = "package_card_$title"

/** Tags of the package card's icon, title and footer. */
const val packageIconTestTag = "package_icon"
const val packageTitleLabel = "package_title"
const val packageFooterInfoLabel = "package_footer_info"

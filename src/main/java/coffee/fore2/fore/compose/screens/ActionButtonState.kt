package coffee.fore2.fore.compose.screens

/** A single action button of a screen: the [text] it shows. */
data class ActionButtonState(val text: String)

package coffee.fore2.fore.compose.screens

/** The text shown in an embedded TextView (UiActionHandler kind 1): a Compose state of its HTML. */
typealias TextValueState = androidx.compose.runtime.State<String>

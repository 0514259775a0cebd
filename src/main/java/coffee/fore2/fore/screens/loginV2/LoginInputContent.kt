package coffee.fore2.fore.screens.loginV2

import coffee.fore2.fore.uiparts.LoginV2InputText

/** The text of the field, as a property. */
var LoginV2InputText.content: String
    get() = getContent()
    set(value) = setContent(value)

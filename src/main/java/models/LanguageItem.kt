package models

/** A language the user can pick: its code and the string resource of its name. */
typealias LanguageItem = coffee.fore2.fore.data.repository.LanguageData

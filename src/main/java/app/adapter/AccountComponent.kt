package app.adapter

import coffee.fore2.fore.adapters.AccountAdapter

/**
 * One account row holding an id, its AccountAdapter view type, and an optional payload.
 */
data class Component(val id: Int, val type: AccountAdapter.ViewType, val info: Any?)

/** The name the account screen and its adapter use for a [Component]. */
typealias AccountItem = Component

/** The payload of the row, read by [AccountComponentAdapter]. */
val Component.value: Any?
    get() = info

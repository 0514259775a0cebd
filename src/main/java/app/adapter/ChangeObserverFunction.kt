package app.adapter

import androidx.lifecycle.Observer

/**
 * The lambda form of [ChangeObserver]: an observer for the screen [target] that hands each value
 * to [onChange].
 */
fun ChangeObserver(target: Any, onChange: (Any?) -> Unit): Observer<Any?> = Observer { onChange(it) }

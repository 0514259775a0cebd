package app.model

/**
 * The data a switch row could be bound from (SwitchTextItem.setViewByData). Those rows do not
 * support binding from it, so it carries nothing.
 */
class ViewData

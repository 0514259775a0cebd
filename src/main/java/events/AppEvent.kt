package events

/** An app-wide event, by its [code] (19: OVO linked in its web page, 18: OVO renewed there). */
class AppEvent(val code: Int)

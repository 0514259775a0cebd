package events

/** An app-wide event, by its [code] (18 and 19: an OVO payment finished in its web page). */
class AppEvent(val code: Int)

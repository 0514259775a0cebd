package results

/** The result of a step that succeeded with nothing to hand over. */
class EmptyResult

package state

/** An int value held as state; [kind] tells which holder made it. */
class IntState(var value: Int, val kind: Int)

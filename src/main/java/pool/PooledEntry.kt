package pool

/**
 * A reusable entry handed out by a small pool (at most ten kept); a fresh one is made when the pool
 * is empty.
 */
class PooledEntry

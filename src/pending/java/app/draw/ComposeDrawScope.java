package app.draw;

/**
 * Implementers only need to satisfy DrawScope; nothing else is required.
 */
public interface ComposeDrawScope extends DrawScope {
    // Adds no members to DrawScope.
}

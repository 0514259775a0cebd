/*
 * Holds one shared density scope built with both factors set to 1.
 */
package app.draw;

import app.unit.DensityScopeImpl;

/** Shared default values. */
public abstract class DrawDefaults {
    public static final DensityScopeImpl UnitSize = new DensityScopeImpl(1f, 1f);
}

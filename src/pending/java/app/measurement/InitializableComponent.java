/*
 * Component that must pass through initialize once before its guarded getters work. Constructing
 * one increments the app context's component count.
 */
package app.measurement;

import base.ComponentBase;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public abstract boolean onInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * If onInitialize returns false, the flag is set and initCount is incremented. If it returns
     * true, the component stays uninitialized and initialize can be called again.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!onInitialize()) {
            ((AppContext) this.context).initCount.incrementAndGet();
            this.initialized = true;
        }
    }

    public InitializableComponent(AppContext appContext) {
        super(appContext);
        ((AppContext) this.context).componentCount++;
    }
}

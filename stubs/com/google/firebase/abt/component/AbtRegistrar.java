// Stand-in for Firebase A/B Testing's registrar, which no registry serves: there are no
// experiments here, so it registers no components, and a(container), the shrunk name of its
// factory, builds a component that holds none.
package com.google.firebase.abt.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class AbtRegistrar implements ComponentRegistrar {
    /** An A/B testing component with no running experiments. */
    public static final class NoExperiments {
    }

    public static Object a(Object container) {
        return new NoExperiments();
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}

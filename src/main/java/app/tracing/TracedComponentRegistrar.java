package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps individual component factories with a trace section so that the creation of the instance
 * appears as a slice in a system trace.
 */
public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> components = new ArrayList<>();
        // Unnamed components keep their factory untouched, since a trace section needs a label.
        for (Component descriptor : registrar.getComponents()) {
            String name = descriptor.getName();
            if (name != null) {
                // The lambda needs an effectively final reference to the original component.
                Component original = descriptor;
                // withFactory yields a new component; reassigning puts the wrapped one in the
                // list.
                descriptor = descriptor.withFactory(container -> runTraced(name, original, container));
            }
            components.add(descriptor);
        }
        return components;
    }

    public static Object runTraced(String name, Component descriptor, ComponentContainer container) {
        // endTrace in finally closes the section even if the factory throws, keeping begin and end
        // balanced.
        try {
            TraceSections.beginTrace(name);
            return descriptor.getFactory().create(container);
        } finally {
            TraceSections.endTrace();
        }
    }
}

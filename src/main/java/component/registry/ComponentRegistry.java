/*
 * Builds a class-keyed map of component handlers from a set of registrations. Each registration's
 * handler is stored under Component.class.
 */
package component.registry;

import com.google.android.gms.common.annotation.KeepForSdk;

import components.ComponentHandler;

import java.util.HashMap;
import java.util.Set;

public final class ComponentRegistry {
    /**
     * Filled only in the constructor.
     */
    public final HashMap<Class<?>, ComponentHandler> handlers = new HashMap();

    /**
     * Carries exactly one handler into the registry.
     */
    @KeepForSdk
    public static final class Registration {
        public final ComponentHandler handler;

        @KeepForSdk
        public Registration(ComponentHandler handler) {
            this.handler = handler;
        }
    }

    @KeepForSdk
    public ComponentRegistry(Set<Registration> set) {
        for (Registration registration : set) {
            this.handlers.put(Component.class, registration.handler);
        }
    }

}

/*
 * Two roles in one class. As a Firebase ComponentFactory it hands component creation to the
 * default user-agent publisher's factory. As a ThrowingFunction it passes a Throwable to
 * ErrorMapping with the label "it". multiplyAdd is a standalone arithmetic helper.
 */
package app.sync;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

import func.ThrowingFunction;

import app.errors.ErrorMapping;

public final class ComponentFactory implements ThrowingFunction, com.google.firebase.components.ComponentFactory<Object> {

    public final int variant;

    public ComponentFactory(int variant) {
        this.variant = variant;
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    @Override
    public Object create(ComponentContainer container) {
        // The user-agent publisher over the registered library versions, as Firebase's own factory builds it.
        return DefaultUserAgentPublisher.component().getFactory().create(container);
    }

    @Override
    public Object apply(Object obj) {
        // All three branches make the same call, so variant does not change the result.
        switch (this.variant) {
            case 0:
                return ErrorMapping.map((Throwable) obj, "it", (Throwable) obj);
            case 2:
                return ErrorMapping.map((Throwable) obj, "it", (Throwable) obj);
            default:
                return ErrorMapping.map((Throwable) obj, "it", (Throwable) obj);
        }
    }

    /**
     * Computes j6 * j9 + j10 + j11 in long arithmetic, which wraps silently on overflow; (3, 4, 5,
     * 6) gives 12 + 5 + 6 = 23.
     */
    public static long multiplyAdd(long j6, long j9, long j10, long j11) {
        return j10 + j11 + j6 * j9;
    }
}

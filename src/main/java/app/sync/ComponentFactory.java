package app.sync;

import java.util.Set;

import func.ThrowingFunction;

import mapping.ErrorMapping;

public final class ComponentFactory implements ThrowingFunction, Z5.e_2 {

    public final int variant;

    public ComponentFactory(int variant) {
        this.variant = variant;
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    @Override
    public Object b(Z5.z_2 container) {
        Set libraries = container.e(Z5.y_2.a(G6.d_2.class));
        G6.c_2 registrar = G6.c_2.b;
        // Creates the shared instance once, with double-checked locking.
        if (registrar == null) {
            synchronized (G6.c_2.class) {
                // Reads the field again under the lock, so a thread that loses the race uses the
                // instance that is already stored.
                registrar = G6.c_2.b;
                if (registrar == null) {
                    registrar = new G6.c_2();
                    G6.c_2.b = registrar;
                }
            }
        }
        return new G6.b_2(libraries, registrar);
    }

    @Override
    public Object apply(Object obj) {
        // All variants map the throwable identically.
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
     * Computes j10 + j11 + j6 * j9. For example, (3, 4, 1, 2) gives 15. A result beyond the long
     * range wraps around.
     */
    public static long multiplyAdd(long j6, long j9, long j10, long j11) {
        return j10 + j11 + j6 * j9;
    }
}

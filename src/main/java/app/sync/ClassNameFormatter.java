/*
 * String helpers plus a ThrowingFunction that passes a Throwable to ErrorMapping.map, with the
 * label "it" and the same throwable given twice.
 */
package app.sync;

import func.ThrowingFunction;

import app.errors.ErrorMapping;

public final class ClassNameFormatter implements ThrowingFunction {

    public static String concat(char suffix, String prefix, String middle) {
        // Joins the parts in the order prefix, middle, suffix; ("ab", "cd", 'e') gives "abcde".
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    public static void appendClassName(Class cls, StringBuilder sb2, String suffix) {
        // getName gives the binary name, so a nested class appears with a "$" separator.
        sb2.append(cls.getName());
        sb2.append(suffix);
    }

    @Override
    public Object apply(Object obj) {
        return ErrorMapping.map((Throwable) obj, "it", (Throwable) obj);
    }
}

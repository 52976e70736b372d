/*
 * Joins an optional prefix and a dot with a base name and the next value of a shared static
 * counter, so prefix a and base b on the first call give a.b1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class UniqueNameGenerator {
    public static AtomicInteger idCounter = new AtomicInteger(0);

    public static String nextUniqueName(String prefixName, String baseName) {
        StringBuilder sb = new StringBuilder(16);

        if (prefixName != null) {
            sb.append(prefixName);
            sb.append('.');
        }

        if (baseName != null) {
            sb.append(baseName);
            // The mask keeps the suffix non-negative once the counter wraps past
            // Integer.MAX_VALUE.
            sb.append(idCounter.incrementAndGet() & 0x7fffffff);
        }

        return sb.toString();
    }
}

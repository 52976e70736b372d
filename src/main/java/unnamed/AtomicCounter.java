/*
 * Extends CounterBase with a public AtomicInteger count that starts at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class AtomicCounter extends CounterBase {
    public final AtomicInteger count = new AtomicInteger();
}

/*
 * Holds one process-wide switch; AtomicBoolean makes a value set on one thread visible to readers
 * on other threads.
 */
package internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Flags {
    /**
     * Whether listeners are registered at all; on unless turned off.
     */
    public static final AtomicBoolean listenerFlag = new AtomicBoolean(true);

    private Flags() {
    }
}

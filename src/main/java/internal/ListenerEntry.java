/*
 * Both fields are final, and equals is left as identity, so two entries for the same listener stay
 * distinct in a set.
 */
package internal;

import java.util.concurrent.Executor;

/**
 * A listener with the executor it is called on.
 */
public class ListenerEntry<T> {
    public final T listener;
    public final Executor executor;

    public ListenerEntry(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}

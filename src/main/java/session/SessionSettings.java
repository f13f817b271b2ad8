/*
 * Three int limits, fixed at construction. Nothing here checks them, so zero or negative values
 * pass through as given.
 */
package session;

public class SessionSettings {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;
    public final int identifierMask;

    public SessionSettings(int maxCustomExceptionEvents, int maxCompleteSessionsCount, int identifierMask) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
        this.identifierMask = identifierMask;
    }
}

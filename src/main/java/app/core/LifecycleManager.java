/*
 * Adds and removes the LifecycleListener callbacks that are told of start, stop and destroy.
 */
package app.core;

public interface LifecycleManager {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}

/*
 * Callbacks for start, stop and destroy, which a LifecycleManager dispatches.
 */
package app.core;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}

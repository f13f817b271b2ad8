/*
 * Lifecycle manager that keeps no listeners: an added listener only receives onStart, removal does
 * nothing, each request-source method throws UnsupportedOperationException, and the constructor
 * ignores its int argument.
 */
package app.core;

import internal.RequestHandler;
import internal.RequestOutput;
import internal.RequestSource;

public class NoOpLifecycleManager implements LifecycleManager, RequestSource {
    @Override
    public void setRequestHandler(RequestHandler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public RequestOutput createRequest(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void release() {
        throw new UnsupportedOperationException();
    }

    public NoOpLifecycleManager(int i) {
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }
}

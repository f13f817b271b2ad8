/*
 * Tracks a started/destroyed lifecycle state and forwards each transition to registered listeners,
 * or, when built from an indexed tree, answers whether a node key or path is active. The
 * no-argument constructor stores a set backed by a WeakHashMap, so listeners are held only weakly.
 * The three-argument constructor stores the tree instead, and each method's cast only succeeds for
 * the matching kind. A new listener is told the current state at once, and start, stop and destroy
 * set a flag before calling each listener in the list returned by SetUtil.snapshot.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import path.NodePath;
import tree.IndexedTree;
import tree.NodeKey;
import tree.TreeNode;
import util.SetUtil;

public class ListenerLifecycleManager implements LifecycleManager {
    // Holds either the listener set or the indexed tree, depending on the constructor used.
    public final Object source;
    public boolean started;
    public boolean destroyed;

    public ListenerLifecycleManager() {
        source = Collections.newSetFromMap(new WeakHashMap<>());
    }

    public TreeNode getRoot() {
        return ((IndexedTree) source).node;
    }

    /**
     * The tree cast is reached only when the flags alone give false, so a set-backed instance that
     * is started and not destroyed returns true without a ClassCastException.
     */
    public boolean isActive(NodeKey type) {
        return (started && !destroyed) || ((IndexedTree) source).node.hasChild(type);
    }

    /**
     * An empty path depends only on the flags; otherwise only the path's front key is passed on to
     * isActive.
     */
    public boolean isActiveForTarget(NodePath target) {
        if (target.isEmpty()) {
            return started && !destroyed;
        }
        return isActive(target.front());
    }

    public ListenerLifecycleManager(IndexedTree root, boolean started, boolean destroyed) {
        this.source = root;
        this.started = started;
        this.destroyed = destroyed;
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        ((Set) source).remove(listener);
    }

    @Override
    public void addListener(LifecycleListener listener) {
        ((Set) source).add(listener);
        // Destroyed takes precedence over started, so a listener added after destroy gets
        // onDestroy even while started is still true; a manager never started sends onStop.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void destroy() {
        // destroy leaves started as it was, which is why addListener checks destroyed first.
        destroyed = true;
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) SetUtil.snapshot((Set) source)) {
            listener.onDestroy();
        }
    }

    public void start() {
        started = true;
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) SetUtil.snapshot((Set) source)) {
            listener.onStart();
        }
    }

    public void stop() {
        started = false;
        for (LifecycleListener listener : (ArrayList<LifecycleListener>) SetUtil.snapshot((Set) source)) {
            listener.onStop();
        }
    }
}

/*
 * Pins down how the lifecycle managers treat listeners, using a Recorder that logs each callback
 * by name. The tests expect a listener added to a ListenerLifecycleManager to be told the current
 * state at once and then every later transition. A listener removed before a transition misses it,
 * and one added during destroy still hears destroy. The tree-backed manager is expected to judge a
 * path active when started or when the root holds the path's front key. NoOpLifecycleManager is
 * expected to start each listener once and to reject request calls.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import path.NodePath;
import tree.IndexedTree;
import tree.NodeKey;
import tree.TreeNode;

public class LifecycleManagerTest {
    /**
     * Subclassed inline in one test so that a listener can be added from onDestroy.
     */
    static class Recorder implements LifecycleListener {
        /**
         * Keeps the calls in order, so tests can compare whole sequences.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onStop() {
            calls.add("stop");
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
        }
    }

    @Test
    public void listenersFollowStartStopAndDestroy() {
        ListenerLifecycleManager manager = new ListenerLifecycleManager();
        Recorder kept = new Recorder();
        Recorder removed = new Recorder();
        manager.addListener(kept);
        manager.addListener(removed);
        manager.removeListener(removed);
        manager.start();
        manager.stop();
        manager.destroy();
        // kept starts with "stop" because a new manager is not started and a listener hears the
        // current state when added. removed got that same "stop" and nothing after it.
        assertEquals(List.of("stop", "start", "stop", "destroy"), kept.calls);
        assertEquals(List.of("stop"), removed.calls);
    }

    @Test
    public void aListenerAddedLaterGetsTheCurrentState() {
        ListenerLifecycleManager manager = new ListenerLifecycleManager();
        manager.start();
        Recorder afterStart = new Recorder();
        manager.addListener(afterStart);
        manager.stop();
        Recorder afterStop = new Recorder();
        manager.addListener(afterStop);
        manager.start();
        manager.destroy();
        Recorder afterDestroy = new Recorder();
        manager.addListener(afterDestroy);
        // afterStart first hears "start" because it joined a started manager, and afterStop first
        // hears "stop". afterDestroy joined after destroy and hears only "destroy", with no start
        // or stop.
        assertEquals("start", afterStart.calls.get(0));
        assertEquals("stop", afterStop.calls.get(0));
        assertEquals(List.of("destroy"), afterDestroy.calls);
    }

    @Test
    public void aListenerAddedDuringDestroyIsToldOfIt() {
        ListenerLifecycleManager manager = new ListenerLifecycleManager();
        Recorder late = new Recorder();
        manager.addListener(new Recorder() {
            @Override
            public void onDestroy() {
                // Runs while destroy is notifying, and the late listener must hear destroy exactly
                // once.
                manager.addListener(late);
            }
        });
        manager.destroy();
        assertEquals(List.of("destroy"), late.calls);
    }

    @Test
    public void aTreeIsActiveWhileStartedOrForAChildItHolds() {
        // Anonymous classes keep identity equality, so child and other never match each other in
        // the children map.
        NodeKey child = new NodeKey() { };
        NodeKey other = new NodeKey() { };
        TreeNode root = new TreeNode();
        root.children.put(child, new TreeNode());
        // Built with both flags false, the manager counts only a path whose front key is a child
        // of root as active. An empty path has no front key, so it is inactive.
        ListenerLifecycleManager stopped = new ListenerLifecycleManager(new IndexedTree(root), false, false);
        assertTrue(stopped.isActiveForTarget(new NodePath(List.of(child))));
        assertFalse(stopped.isActiveForTarget(new NodePath(List.of(other))));
        assertFalse(stopped.isActiveForTarget(new NodePath(Collections.emptyList())));
        ListenerLifecycleManager started = new ListenerLifecycleManager(new IndexedTree(root), true, false);
        // With the first flag true, even an empty path is active, and isActive holds for a key the
        // root lacks.
        assertTrue(started.isActiveForTarget(new NodePath(Collections.emptyList())));
        assertTrue(started.isActive(other));
        // Setting the second flag as well makes that same key inactive, so this flag overrides the
        // first.
        assertFalse(new ListenerLifecycleManager(new IndexedTree(root), true, true).isActive(other));
        // The tree-backed manager is expected to fail with ClassCastException when a Recorder is
        // added to it.
        assertThrows(ClassCastException.class, () -> stopped.addListener(new Recorder()));
    }

    @Test
    public void noOpManagerStartsEachListenerAndRefusesRequests() {
        NoOpLifecycleManager manager = new NoOpLifecycleManager(0);
        Recorder recorder = new Recorder();
        manager.addListener(recorder);
        manager.removeListener(recorder);
        // The start from addListener is the only call, so removal sends no stop.
        assertEquals(List.of("start"), recorder.calls);
        // Both request methods are expected to throw UnsupportedOperationException rather than
        // quietly do nothing.
        assertThrows(UnsupportedOperationException.class, () -> manager.createRequest(1, 1));
        assertThrows(UnsupportedOperationException.class, manager::release);
    }
}

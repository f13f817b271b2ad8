/*
 * Wraps the key list without copying it. front throws IndexOutOfBoundsException on an empty path,
 * so check isEmpty first.
 */
package path;

import java.util.List;

import tree.NodeKey;

/**
 * The keys from a tree's root down to a node.
 */
public class NodePath {
    public final List<NodeKey> keys;

    public NodePath(List<NodeKey> keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public NodeKey front() {
        return keys.get(0);
    }
}

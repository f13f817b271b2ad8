/*
 * hasChild looks at direct children only and matches keys by equals and hashCode.
 */
package tree;

import java.util.HashMap;
import java.util.Map;

public class TreeNode {
    public final Map<NodeKey, TreeNode> children = new HashMap<>();

    public boolean hasChild(NodeKey key) {
        return children.containsKey(key);
    }
}

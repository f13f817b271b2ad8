/*
 * Wraps the root TreeNode of a tree in the final field node.
 */
package tree;

public class IndexedTree {
    public final TreeNode node;

    public IndexedTree(TreeNode node) {
        this.node = node;
    }
}

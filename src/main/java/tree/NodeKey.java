package tree;

/**
 * The key of a child in a TreeNode.
 */
public interface NodeKey {
}

package shape;

/**
 * The path of a shape's edge.
 */
public class EdgePath {
}

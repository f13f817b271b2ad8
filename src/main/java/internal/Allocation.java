package internal;

/**
 * One entry of a BufferTable of kind 2.
 */
public class Allocation {
}

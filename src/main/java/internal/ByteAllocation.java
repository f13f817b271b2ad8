/*
 * data is the very array passed to the constructor, not a copy.
 */
package internal;

/**
 * One block of bytes of a BufferTable of kind 1.
 */
public class ByteAllocation {
    public final byte[] data;

    public ByteAllocation(byte[] data) {
        this.data = data;
    }
}

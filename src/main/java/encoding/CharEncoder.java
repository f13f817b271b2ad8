/*
 * One step of an encoding that reads from and writes to a shared CodecContext.
 */
package encoding;

public interface CharEncoder {
    void encode(CodecContext codecContext);
}

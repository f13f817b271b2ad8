package encoding;

public interface CharEncoder {
    void decodeStream(CodecContext codecContext);
}

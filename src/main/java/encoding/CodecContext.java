/*
 * Carries one message through a series of CharEncoder steps. Each step reads at pos, appends
 * codewords to output and may set newMode. refreshSymbolInfo keeps symbolInfo big enough for
 * output.
 */
package encoding;

import com.google.zxing.datamatrix.encoder.SymbolInfo;

/**
 * The state of a Data Matrix encoding: the message, the position read up to, the codewords
 * written, the mode to switch to, and the smallest symbol that holds the codewords so far.
 */
public class CodecContext {
    public final String message;
    public final StringBuilder output = new StringBuilder();
    public int pos;
    /**
     * Stays -1 until an encoder asks for a mode switch.
     */
    public int newMode = -1;
    /**
     * Null until the first update; after that its capacity only grows.
     */
    public SymbolSize symbolInfo;

    public CodecContext(String message) {
        this.message = message;
    }

    public boolean hasMore() {
        return pos < message.length();
    }

    /**
     * Throws StringIndexOutOfBoundsException once hasMore is false.
     */
    public char currentChar() {
        return message.charAt(pos);
    }

    public int outputLength() {
        return output.length();
    }

    public int remaining() {
        return message.length() - pos;
    }

    public void refreshSymbolInfo() {
        updateSymbolInfo(outputLength());
    }

    /**
     * Looks up a larger symbol only when the current one cannot hold length codewords.
     */
    public void updateSymbolInfo(int length) {
        if (symbolInfo == null || length > symbolInfo.dataCapacity) {
            // SymbolInfo.lookup throws IllegalArgumentException when no symbol fits. With capacity
            // 3, a length of 4 looks up again and a length of 3 does not.
            symbolInfo = new SymbolSize(SymbolInfo.lookup(length).getDataCapacity());
        }
    }

    public static class SymbolSize {
        public final int dataCapacity;

        public SymbolSize(int dataCapacity) {
            this.dataCapacity = dataCapacity;
        }
    }
}

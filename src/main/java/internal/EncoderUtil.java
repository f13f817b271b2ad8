/*
 * Helpers for the Data Matrix encoders: one rejects a character and reports its hex code, the
 * other reaches zxing's mode look-ahead by reflection.
 */
package internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class EncoderUtil {
    private EncoderUtil() {
    }

    public static void illegalCharacter(char c) {
        // For 'a' the message reads "Illegal character: a (0x61)".
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ')');
    }

    /**
     * The Data Matrix mode to go on in from pos, given the current one (4 is EDIFACT). zxing's
     * HighLevelEncoder does the look-ahead; it keeps the method to its package.
     */
    public static int lookAhead(CharSequence message, int pos, int mode) {
        try {
            // A zxing without this exact static signature fails here, and the error is rethrown
            // below as IllegalStateException.
            Method lookAheadTest = HighLevelEncoder.class.getDeclaredMethod("lookAheadTest", CharSequence.class, int.class, int.class);
            lookAheadTest.setAccessible(true);
            // The null receiver works because the method is static.
            return (Integer) lookAheadTest.invoke(null, message, pos, mode);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Integer helpers; for example, ceilDivide(7, 3) computes (7 + 2) / 3 = 3.
 */
package internal;

public final class IntMath {
    private IntMath() {
    }

    /**
     * a / b rounded up, for a and b above zero.
     */
    public static int ceilDivide(int a, int b) {
        return (a + b - 1) / b;
    }
}

package com.lormedex.game_engine;

import java.util.Random;

/**
 * Random numbers and 8.8 fixed point math; angles use 256 steps per turn.
 */
public final class MathUtil {

    private static Random rng = new Random();

    public static final boolean randomBool() {
        // randomRange(0, 10) gives 0 to 9, and 5 to 9 give true, so about half the time.
        if (randomRange(0, 10) >= 5) {
            return true;
        }
        return false;
    }

    /**
     * maxValue is exclusive; equal bounds return minValue.
     */
    public static final int randomRange(int minValue, int maxValue) {
        return randomInt(minValue, maxValue - minValue);
    }

    private static int randomInt(int minValue, int range) {
        if (range == 0) {
            return minValue;
        }
        return (minValue + Math.abs(rng.nextInt()) % range);
    }
    /**
     * Convert an integer to a fixed point value
     *
     * @param x  integer value
     *
     * @return x * 256
     */
    public static final int toFixed(int x) {
        // 8.8 fixed point, e.g. toFixed(3) is 768.
        return x << 8;
    }
    /**
     * Build a fixed point value from an integer part and a fraction
     *
     * @param i the integer part
     * @param d the fraction in 1/256 units
     *
     * @return  i * 256 + d
     */
    public static final int makeFixed(int i, int d) {
        return toFixed(i) + d;
    }
    /**
     * Convert from fixed point to integer
     *
     * @param x a fixed point value
     *
     * @return the integer part of x
     */
    public static final int toInt(int x) {
        // The arithmetic shift rounds down, so -0.5 (-128) gives -1.
        return x >> 8;
    }
    /**
     * Sine of an angle
     *
     * @param a angle
     *
     * @return sine as a fixed point value
     */
    public static final int sin(int a) {
        int angle = unsignedByte(a);

        // 256 steps per turn, so 64 is a quarter turn, where the exact value 256 replaces the
        // polynomial.
        if (angle < 64) {
            return makeFixed(0, sinTableValue(angle));
        }

        if (angle == 64) {
            return makeFixed(1, 0);
        }

        if (angle <= 128) {
            // Mirrors 65 to 128 onto 63 to 0, e.g. sin(100) equals sin(28); 129 to 255 repeat the
            // first half negated.
            return sin(128 - angle);
        }

        return -sin(angle - 128);
    }
    /**
     * Cosine of an angle
     *
     * @param a angle
     *
     * @return cosine as a fixed point value
     */
    public static final int cos(int a) {
        // A quarter turn (64) ahead of the sine.
        return sin(a + 64);
    }
    /**
     * Convert an angle to unsigned 8 bit value
     *
     * @param x an angle
     *
     * @return x mod 256
     */
    public static final int unsignedByte(int x) {
        // Java % keeps the sign of x, so negatives are moved up, e.g. -1 gives 255.
        int cmp = x % 256;

        if (cmp < 0) {
            cmp = 256 + cmp;
        }

        return cmp;
    }
    /**
     * Convert a value to unsigned 16 bit value
     *
     * @param x a value
     *
     * @return (x mod 65536)
     */
    public static final int unsignedShort(int x) {
        int cmp = x % 65536;

        if (cmp < 0) {
            cmp = 65536 + cmp;
        }

        return cmp;
    }
    /**
     * Convert a value to signed 16 bit value
     *
     * @param x a value
     *
     * @return x mod 65536, minus 65536 if that is 32768 or above
     */
    public static final int signedShort(int x) {
        // E.g. 40000 gives -25536.
        int cmp = x % 65536;
        if (cmp < 0) {
            cmp = 65536 + cmp;
        }
        if (cmp >= 32768) {
            cmp -= 65536;
        }
        return cmp;
    }

    // Polynomial sine approximation for angles 0..63, in 1/256 units
    private static int sinTableValue(int x) {
        // E.g. x = 32, an eighth turn, gives 180, close to 256 times sin 45 (about 181); for x up
        // to 63 the product stays below 2^31.
        return (x * (3251908 - x * x * 284)) >> 19;
    }
}

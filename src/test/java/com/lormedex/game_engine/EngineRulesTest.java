/*
 * Checks three engine rules with plain asserts and no running game: fixed-point sine and cosine on
 * a circle of 256 steps scaled to 256, the 16-bit wrap of unsignedShort and signedShort, and
 * ObjectPool's removal by moving the last actor into the gap.
 */
package com.lormedex.game_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EngineRulesTest {

    @Test
    public void fixedPointSineAndCosineOverTheFourQuadrants() {
        assertEquals(0, MathUtil.sin(0));
        // A quarter turn is 64 steps, so 32 is 45 degrees; 256 times sin 45 is about 181, and the
        // tolerance of 2 allows for rounding.
        assertTrue(Math.abs(MathUtil.sin(32) - 181) <= 2);
        assertEquals(256, MathUtil.sin(64));
        assertTrue(Math.abs(MathUtil.sin(96) - 181) <= 2);
        assertEquals(0, MathUtil.sin(128));
        assertTrue(Math.abs(MathUtil.sin(160) + 181) <= 2);
        assertEquals(-256, MathUtil.sin(192));
        // Negative angles wrap, so -64 gives the same value as 192.
        assertEquals(-256, MathUtil.sin(-64));
        assertEquals(MathUtil.sin(10), MathUtil.sin(10 + 256));

        assertEquals(256, MathUtil.cos(0));
        assertEquals(0, MathUtil.cos(64));
        assertEquals(-256, MathUtil.cos(128));
        assertEquals(MathUtil.sin(-20), -MathUtil.sin(20));
    }

    @Test
    public void shortsWrapAround() {
        // unsignedShort keeps the low 16 bits: -1 becomes 65535, and 65541 = 65536 + 5 becomes 5.
        assertEquals(65535, MathUtil.unsignedShort(-1));
        assertEquals(0, MathUtil.unsignedShort(65536));
        assertEquals(5, MathUtil.unsignedShort(65541));
        // signedShort reads those 16 bits as two's complement, so 32768 is -32768 and 65535 is -1.
        assertEquals(-1, MathUtil.signedShort(65535));
        assertEquals(-1, MathUtil.signedShort(-1));
        assertEquals(-32768, MathUtil.signedShort(32768));
        assertEquals(-32767, MathUtil.signedShort(32769));
        assertEquals(100, MathUtil.signedShort(65536 + 100));
    }

    @Test
    public void poolRemovalMovesTheLastActorIntoTheGap() {
        ObjectPool pool = new ObjectPool();
        pool.ensureCapacity(3);
        Actor a = new Actor(), b = new Actor(), c = new Actor(), d = new Actor();
        pool.add(a);
        pool.add(b);
        pool.add(c);
        pool.add(d);
        // The pool was sized for 3, and its size stays 3 after four adds, so d is not kept.
        assertEquals(3, pool.size());

        // Removing index 0 of [a, b, c] moves the last actor c into slot 0, which leaves [c, b].
        pool.removeAt(0);
        assertEquals(2, pool.size());
        assertSame(c, pool.get(0));
        assertSame(b, pool.get(1));
        pool.removeAt(1);
        pool.removeAt(0);
        assertEquals(0, pool.size());
    }
}

/*
 * Pins down HexaUtil's byte handling: bits most significant first, upper-case hex with two
 * characters per byte, and big-endian signed integers. It also covers an XOR check byte over a
 * frame.
 */
package com.garlera.android.kartingtools.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HexaUtilTest {

    @Test
    public void bitsAreMostSignificantFirst() {
        boolean t = true, f = false;
        // 0xA0 is 1010 0000 and 0x01 is 0000 0001, each byte giving eight flags from its top bit
        // down.
        assertArrayEquals(new boolean[]{t, f, t, f, f, f, f, f, f, f, f, f, f, f, f, t},
                HexaUtil.byteArrayToBooleanArray(new byte[]{(byte) 0xA0, 0x01}));
        assertEquals(0, HexaUtil.byteArrayToBooleanArray(new byte[0]).length);
    }

    @Test
    public void hexStringIsUpperCaseTwoCharsPerByte() {
        assertEquals("F30A00", HexaUtil.byteArrayToHexString(new byte[]{(byte) 0xF3, 0x0A, 0x00}));
        assertEquals("", HexaUtil.byteArrayToHexString(new byte[0]));
    }

    @Test
    public void bytesReadAsSignedBigEndian() {
        // 0x01 0x02 is 1 * 256 + 2 = 258; a lone 0xFF is read as signed, so -1.
        assertEquals(258, HexaUtil.byteArrayToInt(new byte[]{0x01, 0x02}));
        assertEquals(-1, HexaUtil.byteArrayToInt(new byte[]{(byte) 0xFF}));
        assertThrows(NumberFormatException.class, () -> HexaUtil.byteArrayToInt(new byte[0]));
    }

    @Test
    public void lastByteIsXorOfTheOthers() {
        // 0x12 ^ 0x34 = 0x26, then ^ 0x56 = 0x70, so a frame ending in 0x70 is valid and one
        // ending in 0x71 is not.
        assertEquals((byte) 0x70, HexaUtil.getXorCheckByte(new byte[]{0x12, 0x34, 0x56}));
        assertTrue(HexaUtil.isXorByteValid(new byte[]{0x12, 0x34, 0x56, 0x70}));
        assertFalse(HexaUtil.isXorByteValid(new byte[]{0x12, 0x34, 0x56, 0x71}));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> HexaUtil.isXorByteValid(new byte[0]));
    }
}

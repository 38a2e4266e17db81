/*
 * Converts byte, short and float values to big-endian byte arrays, each shift taking the next
 * lower eight bits, so the output matches what DataOutput writes.
 */
package com.quanoto.acconnect.application.calc;

/**
 * Turns values into their big-endian bytes, the same bytes that DataOutput writes for them.
 */
public class ByteConverter {

    private ByteConverter() {
    }

    /**
     * @return the single byte
     */
    public static byte[] getBytes(byte value) {
        return new byte[] { value };
    }

    /**
     * @return two bytes, high byte first
     */
    public static byte[] getBytes(short value) {
        // For example, 0x1234 gives {0x12, 0x34}, and -1 keeps its two's-complement bits as {0xFF,
        // 0xFF}.
        return new byte[] { (byte) (value >> 8), (byte) value };
    }

    /**
     * @return four bytes of Float.floatToIntBits, high byte first
     */
    public static byte[] getBytes(float value) {
        // floatToIntBits folds every NaN into one canonical pattern, so NaN payload bits are not
        // kept.
        int bits = Float.floatToIntBits(value);
        return new byte[] { (byte) (bits >> 24), (byte) (bits >> 16), (byte) (bits >> 8), (byte) bits };
    }
}

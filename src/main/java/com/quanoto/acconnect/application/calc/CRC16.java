/*
 * Computes a CRC-16 over a byte array bit by bit, most significant bit first, without a lookup
 * table.
 */
package com.quanoto.acconnect.application.calc;

/**
 * CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF, no reflection, no final XOR.
 */
public class CRC16 {

    private static final int POLYNOMIAL = 0x1021;
    private static final int INITIAL_VALUE = 0xFFFF;

    private CRC16() {
    }

    /**
     * @return the CRC of the bytes, from 0 to 0xFFFF
     */
    public static int calculateCRC16(byte[] bytes) {
        int crc = INITIAL_VALUE;
        for (byte b : bytes) {
            // Each byte enters the top of the 16-bit register. The 0xFF mask stops a negative byte
            // from sign-extending into the upper bits.
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ POLYNOMIAL : crc << 1;
            }
            // The left shifts can carry into bit 16 and above, so the register is cut back to 16
            // bits after each byte.
            crc &= 0xFFFF;
        }
        return crc;
    }
}

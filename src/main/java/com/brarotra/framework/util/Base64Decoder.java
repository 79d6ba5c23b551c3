/*
 * Decodes standard Base64 text into bytes through a 256-entry lookup table built once in the
 * static block. decode makes two passes over the input. The first counts the usable characters to
 * size the output exactly. The second packs 6 bits per usable character into an accumulator and
 * writes out a byte each time 8 bits are pending.
 */
package com.brarotra.framework.util;

public final class Base64Decoder
{
    private static char[] alphabet;

    static {
        // The later declaration of decodeTable has no initializer, so the table built here is
        // kept.
        Base64Decoder.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
        Base64Decoder.decodeTable = new byte[256];
        int offset;
        // -1 marks every character outside the alphabet, including '=', so padding and whitespace
        // are ignored by decode.
        for (offset = 0; offset < 256; ++offset) {
            Base64Decoder.decodeTable[offset] = -1;
        }
        for (offset = 65; offset <= 90; ++offset) {
            Base64Decoder.decodeTable[offset] = (byte)(offset - 65);
        }
        for (offset = 97; offset <= 122; ++offset) {
            Base64Decoder.decodeTable[offset] = (byte)(26 + offset - 97);
        }
        for (offset = 48; offset <= 57; ++offset) {
            Base64Decoder.decodeTable[offset] = (byte)(52 + offset - 48);
        }
        Base64Decoder.decodeTable[43] = 62;
        Base64Decoder.decodeTable[47] = 63;
    }

    private static byte[] decodeTable;

    // Characters outside the Base64 alphabet (including padding) are skipped.
    public static byte[] decode(final char[] data) {
        int validCount = data.length;
        for (int ix = 0; ix < data.length; ++ix) {
            // Characters above 0xFF would index past the 256-entry table, so they are treated as
            // invalid without a lookup.
            if (data[ix] > '\u00ff' || Base64Decoder.decodeTable[data[ix]] < 0) {
                --validCount;
            }
        }
        // Every 4 characters give 3 bytes, and a remainder of 3 or 2 characters gives 2 or 1 extra
        // byte. For example, 6 valid characters give 6/4*3 = 3, plus 1 for remainder 2, which is 4
        // bytes. A remainder of 1 adds nothing, because its 6 bits never reach 8.
        int len = validCount / 4 * 3;
        if (validCount % 4 == 3) {
            len += 2;
        }
        if (validCount % 4 == 2) {
            ++len;
        }
        final byte[] out = new byte[len];
        int shift = 0;
        int accum = 0;
        int index = 0;
        for (int ix = 0; ix < data.length; ++ix) {
            final int value = (data[ix] <= '\u00ff') ? Base64Decoder.decodeTable[data[ix]] : -1;
            if (value >= 0) {
                accum <<= 6;
                shift += 6;
                accum |= value;
                // After each byte is emitted, shift falls back below 8, so at most 14 pending bits
                // matter. The mask keeps only the 8 bits just above the leftover ones.
                if (shift >= 8) {
                    shift -= 8;
                    out[index++] = (byte)(accum >> shift & 0xFF);
                }
            }
        }
        // Both passes use the same validity test, so the byte count written should equal the size
        // computed in the first pass.
        if (index != out.length) {
            throw new Error("Miscalculated data length (wrote " + index + " instead of " + out.length + ")");
        }
        return out;
    }
}

/*
 * Encodes byte arrays to standard Base64 text with '=' padding and decodes such text back, using
 * two lookup tables filled once in the static initializer. encode works through whole 3-byte
 * groups and then pads a 1- or 2-byte tail. decode first squeezes out spaces, tabs, CR and LF in
 * place and rejects any length that is not a multiple of four. It then decodes every group but the
 * last strictly and lets only the last one carry padding. Malformed input makes decode return null
 * rather than throw, and a null argument to either method returns null.
 */
package com.sankuai.meituan.canting.support;

public final class Base64Codec {

    private static final int BITS_PER_BYTE = 8;
    /**
     * Named as a shift but used as a bit count: 16 leftover bits means the input ends with two
     * bytes after its whole 3-byte groups.
     */
    private static final int NIBBLE_SHIFT = 16;
    /**
     * -128 is 0x80 as a byte; masking with it tests whether a byte is negative, which decides
     * whether its right shift needs the sign-filled high bits cleared.
     */
    private static final int SIGN_BIT_MASK = -128;
    private static final int BITS_PER_GROUP = 24;
    private static final int ASCII_LIMIT = 128;
    private static final int ENCODE_TABLE_SIZE = 64;
    private static final char PAD_CHAR = '=';
    private static final boolean URL_SAFE = false;

    /**
     * Maps an ASCII code to its 6-bit value, or -1 for anything that is not a Base64 digit, which
     * includes '=' itself.
     */
    private static final byte[] DECODE_TABLE;
    private static final char[] ENCODE_TABLE;

    private static final int CHARS_PER_GROUP = 4;

    static {
        DECODE_TABLE = new byte[ASCII_LIMIT];
        ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }

        // DECODE_TABLE['A'..'Z'] = 0..25
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // DECODE_TABLE['a'..'z'] = 26..51
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        // DECODE_TABLE['0'..'9'] = 52..61
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        // DECODE_TABLE['+'] = 62
        DECODE_TABLE['+'] = 62;
        // DECODE_TABLE['/'] = 63
        DECODE_TABLE['/'] = 63;

        // ENCODE_TABLE[0..25] = 'A' .. 'Z'
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        // ENCODE_TABLE[26..51] = 'a' .. 'z'
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        // ENCODE_TABLE[52..61] = '0' .. '9'
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * Moves the non-whitespace chars to the front of the array and returns how many were kept;
     * chars at and past that count are stale leftovers that callers must ignore. A null array
     * gives 0.
     */
    private static int removeWhitespace(final char[] chars) {
        if (chars == null) {
            return 0;
        }

        int cIndex = 0;
        for (final char c : chars) {
            if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
                // Do nothing
            } else {
                chars[cIndex++] = c;
            }
        }
        return cIndex;
    }

    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        final int lengthDataBits = binaryData.length * BITS_PER_BYTE;
        if (lengthDataBits == 0) {
            return "";
        }

        // The remainder after dividing by 24 is 0, 8 or 16, telling whether 0, 1 or 2 bytes trail
        // the whole groups; e.g. 5 bytes give 40 bits, one triplet and 16 left over, so 2 groups
        // and 8 chars.
        final int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        final int numberTriplets = lengthDataBits / BITS_PER_GROUP;
        final int charsNeeded = CHARS_PER_GROUP * (fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets);
        final char[] encodedChars = new char[charsNeeded];
        int i = 0;
        int dataIndex = 0;
        int encodedIndex = 0;
        byte b0;
        byte b1;
        while (i < numberTriplets) {
            b0 = binaryData[dataIndex++];
            b1 = binaryData[dataIndex++];
            final byte b2 = binaryData[dataIndex++];
            final byte l1 = (byte) (b1 & 0x0f);
            final byte l0 = (byte) (b0 & 0x03);

            // Takes the top six bits of b0 as 0..63. For a negative byte the arithmetic shift
            // fills with ones, and XOR with 0xc0 clears those two high bits after the cast: b0 =
            // -1 (0xFF) shifts to -1 and ends as 0x3F = 63. sh1 and sh2 do the same for the top
            // four and top two bits.
            final byte sh0 = (b0 & SIGN_BIT_MASK) == 0 ? (byte) (b0 >> 2) : (byte) ((b0) >> 2 ^ 0xc0);
            final byte sh1 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 4) : (byte) ((b1) >> 4 ^ 0xf0);
            final byte sh2 =  (b2 & SIGN_BIT_MASK) == 0 ? (byte) (b2 >> 6) : (byte) ((b2) >> 6 ^ 0xfc);

            // The four 6-bit values are b0's top six bits; b0's low two bits above b1's top four;
            // b1's low four bits above b2's top two; and b2's low six. For "Man" (0x4D 0x61 0x6E)
            // this gives 19, 22, 5, 46, which is "TWFu".
            encodedChars[encodedIndex++] = ENCODE_TABLE[sh0];
            encodedChars[encodedIndex++] = ENCODE_TABLE[sh1 | (l0 << 4)];
            encodedChars[encodedIndex++] = ENCODE_TABLE[sh2 | (l1 << 2)];
            encodedChars[encodedIndex++] = ENCODE_TABLE[b2 & 0x3f];
            i++;
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == BITS_PER_BYTE) {
            b0 = binaryData[dataIndex];
            final byte l0 = (byte) (b0 & 0x03);
            final byte sh0 = (b0 & SIGN_BIT_MASK) == 0 ? (byte) (b0 >> 2) : (byte) ((b0) >> 2 ^ 0xc0);
            encodedChars[encodedIndex++] = ENCODE_TABLE[sh0];
            encodedChars[encodedIndex++] = ENCODE_TABLE[l0 << 4];
            encodedChars[encodedIndex++] = PAD_CHAR;
            encodedChars[encodedIndex] = PAD_CHAR;
        } else if (fewerThan24bits == NIBBLE_SHIFT) {
            b0 = binaryData[dataIndex];
            b1 = binaryData[dataIndex + 1];
            final byte l1 = (byte) (b1 & 0x0f);
            final byte l0 = (byte) (b0 & 0x03);

            final byte sh0 = (b0 & SIGN_BIT_MASK) == 0 ? (byte) (b0 >> 2) : (byte) ((b0) >> 2 ^ 0xc0);
            final byte sh1 = (b1 & SIGN_BIT_MASK) == 0 ? (byte) (b1 >> 4) : (byte) ((b1) >> 4 ^ 0xf0);

            encodedChars[encodedIndex] = ENCODE_TABLE[sh0];
            encodedChars[encodedIndex + 1] = ENCODE_TABLE[sh1 | (l0 << 4)];
            encodedChars[encodedIndex + 2] = ENCODE_TABLE[l1 << 2];
            encodedChars[encodedIndex + 3] = PAD_CHAR;
        }

        return new String(encodedChars);
    }

    private static boolean isWhitespace(final char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static byte[] decode(String base64Encoded) {
        if (base64Encoded == null) {
            return null;
        }

        char[] chars = base64Encoded.toCharArray();
        int len = removeWhitespace(chars);

        // Length is counted after whitespace removal, so "TQ\n==" is accepted as four chars while
        // unpadded input such as "TQ" returns null.
        if (len % CHARS_PER_GROUP != 0) {
            return null;
        }
        int numberQuadruple = (len / CHARS_PER_GROUP);
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        final byte[] decodedData = new byte[numberQuadruple * 3];
        char d1, d2, d3, d4;
        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;

        // All groups except the last must be four alphabet chars; a '=' here fails isBase64Char
        // and the whole decode returns null.
        for (int lastTriplet = numberQuadruple - 1; i < lastTriplet; i++) {
            d1 = chars[encodedIndex++];
            d2 = chars[encodedIndex++];
            d3 = chars[encodedIndex++];
            d4 = chars[encodedIndex++];

            if (!isBase64Char(d1) || !isBase64Char(d2) || !isBase64Char(d3) || !isBase64Char(d4)) {
                return null;
            }

            byte b1 = DECODE_TABLE[d1];
            byte b2 = DECODE_TABLE[d2];
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];

            decodedData[dataIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[dataIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            // The cast to byte keeps only b3's low two bits, which become the top of the third
            // byte.
            decodedData[dataIndex++] = (byte) (b3 << 6 | b4);
        }

        d1 = chars[encodedIndex++];
        d2 = chars[encodedIndex++];
        if (!isBase64Char(d1) || !isBase64Char(d2)) {
            return null;
        }

        byte b1 = DECODE_TABLE[d1];
        byte b2 = DECODE_TABLE[d2];
        d3 = chars[encodedIndex++];
        d4 = chars[encodedIndex++];

        if (!isBase64Char(d3) || !isBase64Char(d4)) {
            // Only "xx==" and "xxx=" are accepted as a padded last group; anything else, such as
            // '=' followed by a non-pad, returns null.
            if (isPadChar(d3) && isPadChar(d4)) {
                // With one output byte the low four bits of the second char are unused and must be
                // zero, so "TR==" is rejected while "TQ==" decodes as 19 << 2 | 16 >> 4 = 77, the
                // byte 'M'.
                if ((b2 & 0xf) != 0) {
                    return null;
                }
                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[dataIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (!isPadChar(d3) && isPadChar(d4)) {
                byte b3 = DECODE_TABLE[d3];
                // Two output bytes leave b3's low two bits unused, and they must be zero; "TWE="
                // passes with b3 = 4 and decodes to 77, 97 ("Ma").
                if ((b3 & 3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[dataIndex++] =  (byte) (b1 << 2 | b2 >> 4);
                tmp[dataIndex] =  (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                return null;
            }
        } else {
            byte b3 = DECODE_TABLE[d3];
            byte b4 = DECODE_TABLE[d4];
            decodedData[dataIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[dataIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            decodedData[dataIndex] = (byte) (b3 << 6 | b4);
        }

        return decodedData;
    }

    private static boolean isPadChar(final char octect) {
        return octect == PAD_CHAR;
    }

    private static boolean isBase64Char(final char octect) {
        // The range check comes first, so chars at or above 128 are rejected without indexing past
        // the 128-entry table.
        return octect < ASCII_LIMIT && DECODE_TABLE[octect] != -1;
    }
}

package com.ads;

import java.io.UnsupportedEncodingException;

/**
 * Base64 encoding and decoding.
 * <p>
 * This class implements Base64 encoding in two forms: the standard Base64 alphabet
 * {@link Base64#encodeStandard(byte[])} and a variant safe for URLs and file names
 * {@link Base64#encodeUrlSafe(byte[])}. Decoding accepts both alphabets.
 */
public final class Base64 {

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private Base64() {
    }

    /**
     * 标准 Base64编码表
     */
    private static final byte STANDARD_ALPHABET[] = new byte[]{'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
            'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
            'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

    /**
     * URL 安全 Base64编码表
     */
    private static final byte URL_SAFE_ALPHABET[] = new byte[]{'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
            'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
            'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '_'};


    /**
     * Decode the Base64-encoded input String into a new byte array.
     *
     * @param encoded the input String to decode
     */
    public static byte[] decode(String encoded) {
        // Returns null on an unsupported character or on a final group of one character.
        int last = encoded.length();

        // 在末端将填充符和空白字符排除
        while (last > 0) {
            char ch = encoded.charAt(last - 1);
            if (ch != '=' && ch != '\n' && ch != '\r' && ch != ' ' && ch != '\t')
                break;

            last--;
        }

        // An upper bound: 4 characters give 3 bytes, so 8 characters give 6. The long cast keeps
        // last * 6 from overflowing. Embedded whitespace is counted here, and the excess is
        // trimmed at the end.
        byte[] result = new byte[(int) ((long) last * 6 / 8)];
        int current = 0;  // 已写入的字节数
        int data = 0;  // 累积的 Base64字符位，每4个字符形成3个字节
        int got = 0;  // 已读取的有效字符数

        for (int i = 0; i < last; i++) {
            char ch = encoded.charAt(i);
            int tmp = 0;

            if (ch >= 'A' && ch <= 'Z')
                tmp = ch - 'A';
            else if (ch >= 'a' && ch <= 'z')
                tmp = ch - 'a' + 26;
            else if (ch >= '0' && ch <= '9')
                tmp = ch - '0' + 52;
            else if (ch == '+' || ch == '-')
                tmp = 62;
            else if (ch == '/' || ch == '_')
                tmp = 63;
            else if (ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t') {
                continue;
            } else
                // 遇到不支持的字符时返回 null
                return null;

            // 每个字符将 6个 Bit放入data里
            data = (data << 6) | (byte) tmp;

            // 收集4组成1组 3字节
            got++;
            // Only the low 24 bits are read through the byte casts, so older bits left in data do
            // no harm.
            if (got % 4 == 0) {
                result[current++] = (byte) (data >> 16);
                result[current++] = (byte) (data >> 8);
                result[current++] = (byte) (data);
            }
        }
        int trailBytes = got % 4;

        // One character carries 6 bits, which is less than a byte.
        if (trailBytes == 1) {
            // 最后一组只有一个字符。无效的 Base64 字符串
            return null;
        } else if (trailBytes == 2) {
            // Two characters hold 12 bits. Shifting them into the top of 24 bits yields 1 byte,
            // and three characters (18 bits) yield 2 bytes.
            data = (data << 12);
            result[current++] = (byte) (data >> 16);
        } else if (trailBytes == 3) {
            data = (data << 6);
            result[current++] = (byte) (data >> 16);
            result[current++] = (byte) (data >> 8);
        }

        // 长度已是准确的，无需重复创建了
        if (current == result.length)
            return result;

        // 按实际长度拷贝数组
        byte[] actualResult = new byte[current];
        System.arraycopy(result, 0, actualResult, 0, current);
        return actualResult;
    }

    /**
     * Encode the given input, using the standard Base64 alphabet.
     *
     * @param input the input to encode
     */
    public static String encodeStandard(byte input[]) {
        return encoder(input, STANDARD_ALPHABET);
    }

    private static String encoder(byte[] input, byte[] alphabet) {
        // 4 * ceil(n / 3). For example, 5 input bytes give 8 characters, including one '='.
        byte[] result = new byte[4 * ((input.length + 2) / 3)];
        // Only whole 3-byte groups go through the loop. The 1 or 2 leftover bytes are written with
        // padding below.
        int inputLength = 3 * (input.length / 3);

        for (int j = 0, i = 0; i < inputLength; ) {
            result[j++] = alphabet[(input[i] & 0xff) >> 2];
            result[j++] = alphabet[((input[i] & 0x03) << 4) | ((input[i + 1] & 0xff) >> 4)];
            result[j++] = alphabet[((input[i + 1] & 0x0f) << 2) | ((input[i + 2] & 0xff) >> 6)];
            result[j++] = alphabet[input[i + 2] & 0x3f];
            i += 3;
        }
        int length = input.length % 3;
        if (length == 1) {
            result[result.length - 4] = alphabet[(input[inputLength] & 0xff) >> 2];
            result[result.length - 3] = alphabet[((input[inputLength] & 0x03) << 4)];
            result[result.length - 2] = '=';
            result[result.length - 1] = '=';
        } else if (length == 2) {
            result[result.length - 4] = alphabet[(input[inputLength] & 0xff) >> 2];
            result[result.length - 3] = alphabet[((input[inputLength] & 0x03) << 4) | ((input[inputLength + 1] & 0xff) >> 4)];
            result[result.length - 2] = alphabet[((input[inputLength + 1] & 0x0f) << 2)];
            result[result.length - 1] = '=';
        }
        try {
            // Java requires every platform to support US-ASCII.
            return new String(result, "US-ASCII");
        } catch (UnsupportedEncodingException ex) {
            throw new AssertionError(ex);  // Can't happen
        }
    }

    /**
     * Encode the given input, using the URL- and file-name-safe Base64 alphabet.
     *
     * @param input the input to encode
     */
    public static String encodeUrlSafe(byte input[]) {
        return encoder(input, URL_SAFE_ALPHABET);
    }
}

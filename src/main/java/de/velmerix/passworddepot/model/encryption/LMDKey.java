/*
 * Derives key bytes from a password with a custom hash followed by a block cipher. generateLMDKey
 * encodes the password in the charset picked by the shared static charsetIndex and hands the bytes
 * to hashLMD. hashLMD runs initLMD, updateLMD and finalizeLMD over one 280-byte little-endian
 * state buffer: a digest index, a 256-byte digest seeded from Pi2048, a key index and four key
 * words. finalizeLMD mixes the key words a last time and turns them into a round-key schedule with
 * initEncryptLBC. It then encrypts the digest block by block with encryptLBC and copies the
 * leading bytes into the caller's key.
 */
package de.velmerix.passworddepot.model.encryption;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.model.key.AbstractKey;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LMDKey {
    // 2048 bits from PI
    private static final byte[] Pi2048 = {
        (byte)0x24, (byte)0x3F, (byte)0x6A, (byte)0x88, (byte)0x85, (byte)0xA3, (byte)0x08, (byte)0xD3, (byte)0x13, (byte)0x19, (byte)0x8A,
        (byte)0x2E, (byte)0x03, (byte)0x70, (byte)0x73, (byte)0x44, (byte)0xA4, (byte)0x09, (byte)0x38, (byte)0x22, (byte)0x29, (byte)0x9F,
        (byte)0x31, (byte)0xD0, (byte)0x08, (byte)0x2E, (byte)0xFA, (byte)0x98, (byte)0xEC, (byte)0x4E, (byte)0x6C, (byte)0x89, (byte)0x45,
        (byte)0x28, (byte)0x21, (byte)0xE6, (byte)0x38, (byte)0xD0, (byte)0x13, (byte)0x77, (byte)0xBE, (byte)0x54, (byte)0x66, (byte)0xCF,
        (byte)0x34, (byte)0xE9, (byte)0x0C, (byte)0x6C, (byte)0xC0, (byte)0xAC, (byte)0x29, (byte)0xB7, (byte)0xC9, (byte)0x7C, (byte)0x50,
        (byte)0xDD, (byte)0x3F, (byte)0x84, (byte)0xD5, (byte)0xB5, (byte)0xB5, (byte)0x47, (byte)0x09, (byte)0x17, (byte)0x92, (byte)0x16,
        (byte)0xD5, (byte)0xD9, (byte)0x89, (byte)0x79, (byte)0xFB, (byte)0x1B, (byte)0xD1, (byte)0x31, (byte)0x0B, (byte)0xA6, (byte)0x98,
        (byte)0xDF, (byte)0xB5, (byte)0xAC, (byte)0x2F, (byte)0xFD, (byte)0x72, (byte)0xDB, (byte)0xD0, (byte)0x1A, (byte)0xDF, (byte)0xB7,
        (byte)0xB8, (byte)0xE1, (byte)0xAF, (byte)0xED, (byte)0x6A, (byte)0x26, (byte)0x7E, (byte)0x96, (byte)0xBA, (byte)0x7C, (byte)0x90,
        (byte)0x45, (byte)0xF1, (byte)0x2C, (byte)0x7F, (byte)0x99, (byte)0x24, (byte)0xA1, (byte)0x99, (byte)0x47, (byte)0xB3, (byte)0x91,
        (byte)0x6C, (byte)0xF7, (byte)0x08, (byte)0x01, (byte)0xF2, (byte)0xE2, (byte)0x85, (byte)0x8E, (byte)0xFC, (byte)0x16, (byte)0x63,
        (byte)0x69, (byte)0x20, (byte)0xD8, (byte)0x71, (byte)0x57, (byte)0x4E, (byte)0x69, (byte)0xA4, (byte)0x58, (byte)0xFE, (byte)0xA3,
        (byte)0xF4, (byte)0x93, (byte)0x3D, (byte)0x7E, (byte)0x0D, (byte)0x95, (byte)0x74, (byte)0x8F, (byte)0x72, (byte)0x8E, (byte)0xB6,
        (byte)0x58, (byte)0x71, (byte)0x8B, (byte)0xCD, (byte)0x58, (byte)0x82, (byte)0x15, (byte)0x4A, (byte)0xEE, (byte)0x7B, (byte)0x54,
        (byte)0xA4, (byte)0x1D, (byte)0xC2, (byte)0x5A, (byte)0x59, (byte)0xB5, (byte)0x9C, (byte)0x30, (byte)0xD5, (byte)0x39, (byte)0x2A,
        (byte)0xF2, (byte)0x60, (byte)0x13, (byte)0xC5, (byte)0xD1, (byte)0xB0, (byte)0x23, (byte)0x28, (byte)0x60, (byte)0x85, (byte)0xF0,
        (byte)0xCA, (byte)0x41, (byte)0x79, (byte)0x18, (byte)0xB8, (byte)0xDB, (byte)0x38, (byte)0xEF, (byte)0x8E, (byte)0x79, (byte)0xDC,
        (byte)0xB0, (byte)0x60, (byte)0x3A, (byte)0x18, (byte)0x0E, (byte)0x6C, (byte)0x9E, (byte)0x0E, (byte)0x8B, (byte)0xB0, (byte)0x1E,
        (byte)0x8A, (byte)0x3E, (byte)0xD7, (byte)0x15, (byte)0x77, (byte)0xC1, (byte)0xBD, (byte)0x31, (byte)0x4B, (byte)0x27, (byte)0x78,
        (byte)0xAF, (byte)0x2F, (byte)0xDA, (byte)0x55, (byte)0x60, (byte)0x5C, (byte)0x60, (byte)0xE6, (byte)0x55, (byte)0x25, (byte)0xF3,
        (byte)0xAA, (byte)0x55, (byte)0xAB, (byte)0x94, (byte)0x57, (byte)0x48, (byte)0x98, (byte)0x62, (byte)0x63, (byte)0xE8, (byte)0x14,
        (byte)0x40, (byte)0x55, (byte)0xCA, (byte)0x39, (byte)0x6A, (byte)0x2A, (byte)0xAB, (byte)0x10, (byte)0xB6, (byte)0xB4, (byte)0xCC,
        (byte)0x5C, (byte)0x34, (byte)0x11, (byte)0x41, (byte)0xE8, (byte)0xCE, (byte)0xA1, (byte)0x54, (byte)0x86, (byte)0xAF, (byte)0x7C,
        (byte)0x72, (byte)0xE9, (byte)0x93
    };

    /**
     * Four salt words. initLMD seeds every key word with the first one, and initEncryptLBC expands
     * the user key once per salt, giving four 32-byte parts of the round-key schedule.
     */
    private static final int[] BCSalts = new int[] { 0x55555555, 0xAAAAAAAA, 0x33333333, 0xCCCCCCCC };

    /**
     * Offsets into the state buffer, chained so each field follows the last: digest index at 0,
     * digest at 4, key index at 260 (Pi2048 holds 256 bytes) and key words at 264. The last field
     * ends at 280, the size hashLMD allocates.
     */
    private static final int DigestIndexPosition      = 0;
    private static final int DigestPosition           = DigestIndexPosition + 4;
    private static final int KeyIndexPosition         = DigestPosition + Pi2048.length;
    private static final int KeyItemsPosition         = KeyIndexPosition + 4;

    /**
     * Static and shared by every caller, so one call to setLMDEncodingCharset changes the encoding
     * used by all later generateLMDKey calls.
     */
    private static int charsetIndex = 0;
    final public static String[] supportedCharsets = {
            "Windows-1252",
            "Windows-1251",
            "Windows-1250",
            "Windows-1253"
    };

    @SuppressWarnings("unused")
    static private class TLBContext {
        boolean encrypt;
        int rounds;
        ByteBuffer byteBuffer = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Rejects any index outside 0..3 before storing it, so charsetIndex always points into
     * supportedCharsets.
     */
    static public void setLMDEncodingCharset(int idx)
    {
        if ((idx < 0)
        ||  (idx >= supportedCharsets.length))
            throw new IllegalArgumentException("Unknown charset");

        charsetIndex = idx;
    }

    /**
     * A null password is hashed as zero bytes. If the charset is unsupported, the exception is
     * only logged and key is left as it was, because hashLMD never runs.
     */
    static public void generateLMDKey(final AbstractKey key, String password)
    {
        try {
            byte[] inputBuffer = ((password == null) ?   new byte[0] :
                                                     password.getBytes(supportedCharsets[charsetIndex]));
            hashLMD(key, inputBuffer);
        }catch (UnsupportedEncodingException e) {
            LoggerFactory.INSTANCE.getLogger().logException(e);
        }
    }

    /**
     * Runs the three stages in order on a fresh buffer. initLMD must come first because it fills
     * the buffer with relative puts from position 0, while the later stages use absolute offsets.
     */
    @SuppressWarnings("unused")
    static private void hashLMD(final AbstractKey key, byte[] inputBuffer)
    {
        // 4-byte digest index, 256-byte digest, 4-byte key index and 16 bytes of key words.
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + 256 + 4 + 16)
                .order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.mark();

        // initialize LMD
        initLMD(byteBuffer);

        // hash database key material with LMD
        updateLMD(byteBuffer, inputBuffer, inputBuffer.length);

        // get key from LMD
        finalizeLMD(byteBuffer, key);
    }

    /**
     * Relative puts from the new buffer's position 0 place each field exactly at the offsets
     * defined above, leaving the position at 280.
     */
    static private void initLMD(ByteBuffer byteBuffer)
    {
        // set digest index to zero
        byteBuffer.putInt(0);

        // copy 2048 bits from PI to state
        byteBuffer.put(Pi2048);

        // set key index to zero
        byteBuffer.putInt(0);

        // init key items with the first BC salt
        // 4 ints, 16 bytes
        byteBuffer.putInt(BCSalts[0]);
        byteBuffer.putInt(BCSalts[0]);
        byteBuffer.putInt(BCSalts[0]);
        byteBuffer.putInt(BCSalts[0]);
    }

    /**
     * For each of the first inputSize bytes, XORs the byte into the digest at the rolling digest
     * index and into the key bytes at the rolling key index. Both indices are stored in the
     * buffer, so the state carries over into later calls such as the padding in finalizeLMD.
     */
    static private void updateLMD(ByteBuffer byteBuffer, byte[] inputBuffer, int inputSize)
    {
        for (int i = 0; i < inputSize; i++)
        {
            // update state
            int byteIndex = byteBuffer.getInt(DigestIndexPosition);
            // In one call starting from index 0, input byte i lands on digest byte i mod 256; for
            // example, i = 299 XORs into digest byte 43.
            byteBuffer.put(DigestPosition + byteIndex, (byte)(byteBuffer.get(DigestPosition + byteIndex) ^ inputBuffer[i]));
            byteIndex++;
            // Wraps the digest index at 256, so it always stays within the digest.
            if (byteIndex == Pi2048.length)
                byteIndex = 0;

            byteBuffer.putInt(DigestIndexPosition, byteIndex);

            // update key
            int currentKeyIndex = byteBuffer.getInt(KeyIndexPosition);
            // The key index only runs 0..7, so input directly touches just the first eight of the
            // sixteen key bytes; the mix below spreads it over all four words.
            byteBuffer.put(KeyItemsPosition + currentKeyIndex,
                    (byte)(byteBuffer.get(KeyItemsPosition + currentKeyIndex)
                            ^ inputBuffer[i]));
            currentKeyIndex++;
            byteBuffer.putInt(KeyIndexPosition, currentKeyIndex);
            // Every eighth byte triggers the mix and resets the index to 0, so between calls the
            // key index is always 0..7.
            if (currentKeyIndex == 8)
            {
                // mix the key words once eight bytes are collected
                int v0 = byteBuffer.getInt(KeyItemsPosition + 3 * 4);
                int v1 = byteBuffer.getInt(KeyItemsPosition + 2 * 4);
                int v2 = byteBuffer.getInt(KeyItemsPosition + 1 * 4);
                int v3 = byteBuffer.getInt(KeyItemsPosition);

                // Four rounds of add, shift and XOR on 32-bit ints. Additions wrap modulo 2^32 and
                // >>> shifts in zeros.
                for (int round = 0; round < 4; ++round)
                {
                    v0 += v3; v3 += v0; v0 ^= v0 >>> 7;
                    v1 += v0; v0 += v1; v1 ^= v1 << 13;
                    v2 += v1; v1 += v2; v2 ^= v2 >>> 17;
                    v3 += v2; v2 += v3; v3 ^= v3 << 9;
                    v0 += v3; v3 += v0; v0 ^= v0 >>> 3;
                    v1 += v0; v0 += v1; v1 ^= v1 << 7;
                    v2 += v1; v1 += v2; v2 ^= v3 >>> 15;
                    v3 += v2; v2 += v3; v3 ^= v3 << 11;
                }
                // store key part
                byteBuffer.putInt(KeyItemsPosition, v0);
                byteBuffer.putInt(KeyItemsPosition + 4, v1);
                byteBuffer.putInt(KeyItemsPosition + 8, v2);
                byteBuffer.putInt(KeyItemsPosition + 12, v3);
                // reset position
                byteBuffer.putInt(KeyIndexPosition, 0);
            }
        }
    }

    static private void finalizeLMD(ByteBuffer byteBuffer, final AbstractKey key)
    {
        // pad the current key part up to eight bytes so that it gets mixed
        byte[] finKeyMsg = { 0x01, 0x00,0x00,0x00,0x00, 0x00,0x00,0x00 };
        // Feeds 8 minus the key index padding bytes, which always brings the index to exactly 8
        // and forces one final mix. With index 5 it feeds 0x01,0x00,0x00; with index 0 it feeds
        // all eight bytes. These bytes are XORed into the digest as well.
        updateLMD(byteBuffer, finKeyMsg, 8 - byteBuffer.getInt(KeyIndexPosition));

        TLBContext ctx = new TLBContext();

        // key items serve as the block cipher key
        byte[] nullKey = new byte[16];
        // Absolute positioning is needed because the relative puts in initLMD left the position at
        // the end of the buffer.
        byteBuffer.position(KeyItemsPosition);
        byteBuffer.get(nullKey, 0, nullKey.length);

        // copy the digest state
        byte[] fin = new byte[Pi2048.length];
        byteBuffer.position(DigestPosition);
        byteBuffer.get(fin, 0, Pi2048.length);

        // encrypt the digest in 16-byte blocks
        initEncryptLBC(nullKey, ctx, 8, true);
        int block = 0;
        // 256 / 16 = 16 blocks, each encrypted on its own with the same schedule.
        for ( ; block < (Pi2048.length / 16); ++block)
        {
            // The wrapped view shares fin's array, starts at block*16 and is limited to 16 bytes,
            // so encryptLBC writes its output straight back into fin. The mark records the block
            // start for reset.
            ByteBuffer b = ByteBuffer.wrap(fin, block * 16, 16).order(ByteOrder.LITTLE_ENDIAN);
            b.mark();
                encryptLBC(ctx, b);
        }

        // Copies at most 256 bytes. A shorter key receives the leading bytes of the encrypted
        // digest; a longer one keeps its tail bytes unchanged.
        System.arraycopy(fin, 0, key.key, 0, Math.min(fin.length, key.key.length));
    }

    /**
     * Builds the schedule. For each salt j, the four little-endian user-key words are interleaved
     * with that salt, put through eight mixing iterations, and the eight resulting words are
     * stored starting at byte j*32.
     */
    static private void initEncryptLBC(byte[] userKey, TLBContext p_ctx, int rounds, boolean crypt)
    {
        p_ctx.encrypt = crypt;
        // set rounds count
        p_ctx.rounds = Math.max(4, Math.min(16, rounds));

        // Words are read at offsets 0, 4, 8 and 12, so userKey needs at least 16 bytes.
        ByteBuffer src_buf = ByteBuffer.wrap(userKey).order(ByteOrder.LITTLE_ENDIAN);

        for (int j = 0; j < BCSalts.length; ++j)
        {
            int k0 = src_buf.getInt(0 * 4);
            int k1 = BCSalts[j];
            int k2 = src_buf.getInt(1 * 4);
            int k3 = BCSalts[j];
            int k4 = src_buf.getInt(2 * 4);
            int k5 = BCSalts[j];
            int k6 = src_buf.getInt(3 * 4);
            int k7 = BCSalts[j];

            for(int k = 0; k < 8; ++k)
            {
                k0 ^= k1 << 11; k3 += k0; k1 += k2; k1 ^= k2 >>> 2; k4 += k1; k2 += k3; k2 ^= k3 << 8; k5 += k2; k3 += k4; k3 ^= k4 >>> 16; k6 += k3;
                k4 += k5; k4 ^= k5 << 10; k7 += k4; k5 += k6; k5 ^= k6 >>> 4; k0 += k5; k6 += k7; k6 ^= k7 << 8; k1 += k6; k7 += k0; k7 ^= k0 >>> 9; k2 += k7;
                k0 += k1;
            }

            // set key
            p_ctx.byteBuffer.putInt(0 + j * 8 * 4, k0);
            p_ctx.byteBuffer.putInt(1 * 4 + j * 8 * 4, k1);
            p_ctx.byteBuffer.putInt(2 * 4 + j * 8 * 4, k2);
            p_ctx.byteBuffer.putInt(3 * 4 + j * 8 * 4, k3);
            p_ctx.byteBuffer.putInt(4 * 4 + j * 8 * 4, k4);
            p_ctx.byteBuffer.putInt(5 * 4 + j * 8 * 4, k5);
            p_ctx.byteBuffer.putInt(6 * 4 + j * 8 * 4, k6);
            p_ctx.byteBuffer.putInt(7 * 4 + j * 8 * 4, k7);
        }

        if(!crypt)
        {
            throw new RuntimeException("Not implemented");
        }
    }

    /**
     * Encrypts one 16-byte block in place. The first two little-endian ints form the left half and
     * the last two the right half. Each round mixes the left half with round key k, XORs the
     * result with the right half to form the new left half, and moves the old left half to the
     * right.
     */
    static private void encryptLBC(TLBContext p_ctx, ByteBuffer buf)
    {
        int[][] encData = new int[2][2];

        // Relative reads advance from the block start, which the caller marked.
        encData[0][0] = buf.getInt();
        encData[0][1] = buf.getInt();
        encData[1][0] = buf.getInt();
        encData[1][1] = buf.getInt();

        int[] pLeft = encData[0];
        int[] pRight = encData[1];

        for (int k = 0; k < p_ctx.rounds; ++k)
        {
            int[] enc = new int[2];
            int a, b, c, d;
            int left0, left1;
            int right0, right1;

            left0 = pLeft[0];
            left1 = pLeft[1];
            right0 = pRight[0];
            right1 = pRight[1];

            // mix the left part with the round key
            a = left0;
            // Round k's key is the pair of ints at bytes k*8 and k*8+4. With 8 rounds only the
            // first 64 schedule bytes, from the first two salts, are used.
            b = p_ctx.byteBuffer.getInt(k * 8);
            c = left1;
            d = p_ctx.byteBuffer.getInt(k * 8 + 4);

            // do round encryption: first pass
            a += d; d += a; a ^= a >>> 7;
            b += a; a += b; b ^= b << 13;
            c += b; b += c; c ^= c >>> 17;
            d += c; c += d; d ^= d << 9;
            a += d; d += a; a ^= a >>> 3;
            b += a; a += b; b ^= b << 7;
            c += b; b += c; c ^= d >>> 15;
            d += c; c += d; d ^= d << 11;

            // second pass with rotated roles
            c += b; b += c; c ^= c >>> 7;
            d += c; c += d; d ^= d << 13;
            a += d; d += a; a ^= a >>> 17;
            b += a; a += b; b ^= b << 9;
            c += b; b += c; c ^= c >>> 3;
            d += c; c += d; d ^= d << 7;
            a += d; d += a; a ^= b >>> 15;
            b += a; a += b; b ^= b << 11;

            // Only these XORs carry the right half forward; each output word folds two mixed
            // values into it.
            enc[0] = d ^ c ^ right0;
            enc[1] = a ^ b ^ right1;

            // store encrypted data
            pRight[0] = left0;
            pRight[1] = left1;

            pLeft[0] = enc[0];
            pLeft[1] = enc[1];
        }

        // The halves swap once more after the last round, so the block is written right half
        // first.
        encData[0] = pRight;
        encData[1] = pLeft;

        // Returns to the block start so the output overwrites the input.
        buf.reset();
        buf.putInt(encData[0][0]);
        buf.putInt(encData[0][1]);
        buf.putInt(encData[1][0]);
        buf.putInt(encData[1][1]);
    }


}

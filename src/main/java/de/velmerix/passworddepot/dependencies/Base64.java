package de.velmerix.passworddepot.dependencies;

/**
 * Base64 with the flags of android.util.Base64 that the model uses, so model code runs without
 * the Android framework. Decoding skips line breaks and other characters outside the alphabet.
 */
public final class Base64 {
    public static final int DEFAULT = 0;
    public static final int NO_WRAP = 2;

    private Base64() {
    }

    public static byte[] decode(String str, int flags) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }

    public static byte[] encode(byte[] input, int flags) {
        return (flags & NO_WRAP) != 0
                ? java.util.Base64.getEncoder().encode(input)
                : java.util.Base64.getMimeEncoder().encode(input);
    }
}

/*
 * Reads and writes the text forms of the file format. Output is UTF-8 with CRLF line ends, and
 * text can be XML-escaped. Number and boolean parsing is lenient and falls back to a given
 * default. Lists are kept one item a line and maps as name=value lines. The list and map writers
 * pair with their readers, and empty items are dropped on both sides, so a round trip keeps the
 * order but loses blank and null entries.
 */
package de.velmerix.passworddepot.model.helper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Text conversions of the file format. Numbers use '.' whatever the locale; lists and maps are
 * stored one entry a line ("name=value" for maps).
 */
public final class ParseHelper {
    /**
     * Written on output only; listFromString also accepts a bare LF when reading.
     */
    private static final String LINE_BREAK = "\r\n";

    private ParseHelper() {
    }

    public static void writeText(OutputStream stream, String text) throws IOException {
        // Every write uses UTF-8, whatever the platform charset.
        stream.write(text.getBytes(StandardCharsets.UTF_8));
    }

    public static void writeTextLine(OutputStream stream, String text) throws IOException {
        writeText(stream, text + LINE_BREAK);
    }

    /**
     * Escapes text for element content and double-quoted attributes; null gives "".
     */
    public static String rawTextToXml(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                // Line breaks and tabs become character references because an XML parser turns raw
                // ones in attribute values into spaces.
                case '\r': sb.append("&#13;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\t': sb.append("&#9;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String wrapString(String text) {
        return text == null ? "" : text;
    }

    public static int stringToInt(String value, int defaultValue) {
        try {
            // Surrounding spaces are trimmed. Malformed or out-of-range text such as "2147483648"
            // gives the default.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static short stringToShort(String value, short defaultValue) {
        try {
            return value == null ? defaultValue : Short.parseShort(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long stringToLong(String value, long defaultValue) {
        try {
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double stringToDouble(String value, double defaultValue) {
        try {
            // The replace also reads a decimal comma, so "1,5" gives 1.5. Text that then holds two
            // points, such as "1.000,5", fails and gives the default.
            return value == null ? defaultValue : Double.parseDouble(value.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Reads "true"/"false" in any letter case and the numbers 1, -1 and 0.
     */
    public static boolean stringToBoolean(String value, boolean defaultValue) {
        if (value == null) return defaultValue;
        String v = value.trim();
        if (v.equalsIgnoreCase("true") || v.equals("1") || v.equals("-1")) return true;
        if (v.equalsIgnoreCase("false") || v.equals("0")) return false;
        // Anything else, such as "yes" or "2", gives the default.
        return defaultValue;
    }

    public static String booleanToString(boolean value) {
        return value ? "true" : "false";
    }

    public static String booleanToString(boolean value, boolean capitalized) {
        if (!capitalized) return booleanToString(value);
        return value ? "True" : "False";
    }

    public static String doubleToString(double value) {
        // NaN and the infinities have no plain decimal form, so they are written as 0.
        if (Double.isNaN(value) || Double.isInfinite(value)) return "0";
        // valueOf takes the shortest double text, so 0.1 gives "0.1", 2.0 gives "2.0", and 1e20
        // gives "100000000000000000000" without an exponent.
        return BigDecimal.valueOf(value).toPlainString();
    }

    public static String intToString(int value) {
        return Integer.toString(value);
    }

    public static String currencyToString(BigDecimal value) {
        if (value == null) value = BigDecimal.ZERO;
        // HALF_UP turns 1.005 into 1.01 and writes 2.5 as 2.50.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String listToString(Collection<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            // Null and empty items are skipped, as a blank line would not come back through
            // listFromString.
            if (item == null || item.isEmpty()) continue;
            if (sb.length() > 0) sb.append(LINE_BREAK);
            sb.append(item);
        }
        return sb.toString();
    }

    public static String treeSetToString(TreeSet<String> set) {
        return listToString(set);
    }

    public static List<String> listFromString(String text) {
        List<String> result = new ArrayList<>();
        if (text == null) return result;
        // The pattern splits on CRLF or a bare LF; a lone CR without an LF stays inside the item.
        for (String item : text.split("\r?\n")) {
            if (!item.isEmpty()) result.add(item);
        }
        return result;
    }

    public static String mapToString(Map<String, Integer> map) {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : map.entrySet())
            lines.add(entry.getKey() + "=" + entry.getValue());
        return listToString(lines);
    }

    public static Map<String, Integer> mapFromString(String text) {
        // LinkedHashMap keeps the line order. A repeated name keeps its first position but takes
        // the last value.
        Map<String, Integer> result = new LinkedHashMap<>();
        for (String line : listFromString(text)) {
            // lastIndexOf lets names hold '=', so "a=b=3" gives name "a=b" and value 3. pos > 0
            // skips lines with no '=' or with an empty name, and a non-numeric value becomes 0.
            int pos = line.lastIndexOf('=');
            if (pos > 0) result.put(line.substring(0, pos), stringToInt(line.substring(pos + 1), 0));
        }
        return result;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // %02X prints a negative byte as its unsigned pattern, so -1 gives "FF" and each byte
        // always takes two characters.
        for (byte b : bytes) sb.append(String.format(Locale.US, "%02X", b));
        return sb.toString();
    }
}

/*
 * Static helpers that turn small integer codes into indices, package names, labels or state names,
 * and parse compaction names back into codes. Others do small arithmetic, string and exception
 * tasks. Code tables start at 1; some reject unknown codes by throwing, while the name lookups
 * answer with the text "null".
 */
package app.result;

public abstract class Lookups {
    /**
     * Shifts 1 to 5 down by one, so 3 gives 2; any other value throws a NullPointerException
     * through throw null.
     */
    public static long toZeroBasedIndex(int index) {
        if (index == 1) {
            return 0L;
        }
        if (index == 2) {
            return 1L;
        }
        if (index == 3) {
            return 2L;
        }
        if (index == 4) {
            return 3L;
        }
        if (index != 5) {
            throw null;
        }
        return 4L;
    }

    /**
     * Codes 1 to 4 use the same numbering as getSocialAppLabel, so 2 gives the Instagram package
     * and the Instagram label. Other codes throw a NullPointerException.
     */
    public static String getSocialPackageName(int id) {
        if (id == 1) {
            return "com.whatsapp";
        }
        if (id == 2) {
            return "com.instagram.android";
        }
        if (id == 3) {
            return "com.viber.voip";
        }
        if (id != 4) {
            throw null;
        }
        return "com.facebook.katana";
    }

    /**
     * Subtracts inMin, multiplies by scale, then adds outMin. For example, value 5, inMin 2, scale
     * 3 and outMin 1 give (5 - 2) * 3 + 1 = 10.
     */
    public static float mapRange(float value, float inMin, float scale, float outMin) {
        return (value - inMin) * scale + outMin;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, which keeps the change, and returns everything in it,
     * including text appended earlier.
     */
    public static String appendAndGet(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static void doNothing() {
    }

    /**
     * Throws only when value is zero; any non-zero value returns quietly.
     */
    public static void checkNotNull(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Throws ClassCastException for any non-null element and returns on null.
     */
    public static void failCast(kotlin.coroutines.CoroutineContext.Element value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws on every call whatever the argument, including null.
     */
    public static void throwCastError(Object value) {
        throw new ClassCastException();
    }

    public static void noOpInit() {
    }

    public static String getSocialAppLabel(int id) {
        if (id == 1) {
            return "WhatsApp";
        }
        if (id == 2) {
            return "Instagram";
        }
        if (id == 3) {
            return "Viber";
        }
        if (id != 4) {
            throw null;
        }
        return "Facebook";
    }

    public static String getSourceModeName(int mode) {
        if (mode == 1) {
            return "SOURCE";
        }
        if (mode == 2) {
            return "TRANSFORMED";
        }
        if (mode == 3) {
            return "NONE";
        }
        // Codes outside 1 to 3 return the four-letter text "null", not a null reference.
        return "null";
    }

    public static String getLoaderStateName(int state) {
        if (state == 1) {
            return "INITIALIZE";
        }
        if (state == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (state == 3) {
            return "DECODE_DATA";
        }
        return "null";
    }

    public static String getRunStageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        }
        if (stage == 2) {
            return "RESOURCE_CACHE";
        }
        if (stage == 3) {
            return "DATA_CACHE";
        }
        if (stage == 4) {
            return "SOURCE";
        }
        if (stage == 5) {
            return "ENCODE";
        }
        if (stage == 6) {
            return "FINISHED";
        }
        return "null";
    }

    public static String getResultStatusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "TRANSIENT_ERROR";
        }
        if (status == 3) {
            return "FATAL_ERROR";
        }
        if (status == 4) {
            return "INVALID_PAYLOAD";
        }
        return "null";
    }

    public static String getLayoutAttrName(int attr) {
        if (attr == 1) {
            return "UNKNOWN";
        }
        if (attr == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (attr == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (attr == 4) {
            return "LEFT";
        }
        if (attr == 5) {
            return "RIGHT";
        }
        if (attr == 6) {
            return "TOP";
        }
        if (attr == 7) {
            return "BOTTOM";
        }
        if (attr == 8) {
            return "BASELINE";
        }
        return "null";
    }

    /**
     * Reverse of a name table: AUTO, TEXT, BYTE and NUMERIC give 1 to 4, and matching is
     * case-sensitive. A null name throws NullPointerException, and any other name throws
     * IllegalArgumentException with the name appended to the message.
     */
    public static int parseCompactionType(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("AUTO")) {
            return 1;
        }
        if (name.equals("TEXT")) {
            return 2;
        }
        if (name.equals("BYTE")) {
            return 3;
        }
        if (!name.equals("NUMERIC")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
        }
        return 4;
    }
}

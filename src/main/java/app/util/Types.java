/*
 * Static pass-throughs to Gson's internal $Gson$Types helpers: each method hands its arguments on
 * and returns Gson's result unchanged.
 */
package app.util;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Gson's type helpers ($Gson$Types) under the names app.reflect.TypeToken calls.
 */
public final class Types {
    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private Types() {
    }

    public static Type canonicalize(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> getRawType(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean typeEquals(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String typeToString(Type type) {
        return $Gson$Types.typeToString(type);
    }
}

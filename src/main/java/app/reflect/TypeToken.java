/*
 * Captures a generic type either from the type argument of an anonymous subclass or from an
 * explicit Type, canonicalized through Types. The raw class and hash are derived once at
 * construction; equality defers to Types.typeEquals on the canonical types.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.util.Types;

public class TypeToken<T>
{
    public final int hash;

    public final Type type;

    public final Class rawType;

    public TypeToken()
    {
        // Requires a parameterized subclass such as new TypeToken<List<String>>(){}; a raw
        // subclass throws.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        Type canonicalize = Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.type = canonicalize;
        this.rawType = Types.getRawType(canonicalize);
        this.hash = canonicalize.hashCode();
    }

    public TypeToken(Type type)
    {
        // Forces a NullPointerException for a null type before any work.
        type.getClass();
        Type canonicalize = Types.canonicalize(type);
        this.type = canonicalize;
        this.rawType = Types.getRawType(canonicalize);
        this.hash = canonicalize.hashCode();
    }

    @Override
    public final boolean equals(Object obj)
    {
        return (obj instanceof TypeToken) && Types.typeEquals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode()
    {
        // Cached from the canonical type, so equal tokens hash alike.
        return this.hash;
    }

    @Override
    public final String toString()
    {
        return Types.typeToString(this.type);
    }
}

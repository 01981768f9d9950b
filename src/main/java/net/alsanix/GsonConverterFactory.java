package net.alsanix;

import com.google.gson.m_2;
import com.google.gson.v_2;

import gf.h0_2;
import gf.n0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.reflect.a_2;

import mg.f_2;
import mg.t_2;

public final class GsonConverterFactory extends f_2.a_2 {
    private final m_2 gson;

    private GsonConverterFactory(m_2 gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        // Uses a Gson with default configuration.
        return withGson(new m_2());
    }

    public static GsonConverterFactory withGson(m_2 gson) {
        // A null Gson is rejected when the factory is created, not on the first conversion.
        if (gson != null) {
            return new GsonConverterFactory(gson);
        }
        throw new NullPointerException("gson == null");
    }

    @Override
    public f_2<?, h0_2> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, t_2 retrofit) {
        // Only the type selects the adapter. Annotations and the retrofit instance are never
        // consulted, and the lookup repeats on every call.
        v_2 adapter = this.gson.b(new a_2<>(type));
        return new GsonRequestBodyConverter<>(this.gson, adapter);
    }

    @Override
    public f_2<n0_2, ?> d(Type type, Annotation[] annotations, t_2 retrofit) {
        v_2 adapter = this.gson.b(new a_2<>(type));
        return new GsonResponseBodyConverter<>(this.gson, adapter);
    }
}

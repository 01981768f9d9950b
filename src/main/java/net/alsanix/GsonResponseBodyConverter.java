package net.alsanix;

import com.google.gson.m_2;
import com.google.gson.p_2;
import com.google.gson.v_2;

import gf.n0_2;

import java.io.Reader;

import mg.f_2;

final class GsonResponseBodyConverter<T> implements f_2<n0_2, T> {
    private final v_2 adapter;
    private final m_2 gson;

    public GsonResponseBodyConverter(m_2 gson, v_2 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(n0_2 body) {
        m_2 gson = this.gson;
        Reader charStream = body.d();
        gson.getClass();
        kc.a_2 jsonReader = new kc.a_2(charStream);
        jsonReader.K = false;
        try {
            Object result = this.adapter.b(jsonReader);
            // 10 marks the end of the JSON document.
            if (jsonReader.T() == 10) {
                return (T) result;
            }
            // Trailing content after the first value is an error rather than being ignored.
            throw new p_2("JSON document was not fully consumed.");
        } finally {
            // The body is closed on every path, including parse failures and trailing content.
            body.close();
        }
    }
}

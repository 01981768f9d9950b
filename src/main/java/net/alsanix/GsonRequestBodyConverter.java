package net.alsanix;

import com.google.gson.m_2;

import gf.h0_2;
import gf.v_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import mg.f_2;

import tf.g_2;

final class GsonRequestBodyConverter<T> implements f_2<T, h0_2> {
    private static final v_2 MEDIA_TYPE;
    private static final Charset UTF_8;
    private final com.google.gson.v_2 adapter;
    private final m_2 gson;

    static {
        Pattern pattern = v_2.d;
        // Every request body is labeled as JSON encoded in UTF-8.
        MEDIA_TYPE = com.bumptech.glide.c_2.i("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(m_2 gson, com.google.gson.v_2 adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public h0_2 a(T value) throws IOException {
        g_2 buffer = new g_2();
        // Serializes through a UTF-8 writer into buffer, so the whole body exists before it is
        // built.
        kc.b_2 jsonWriter = this.gson.c(new OutputStreamWriter(new tf.f_2(buffer), UTF_8));
        this.adapter.c(jsonWriter, value);
        // Close must precede buffer.L() so that output the writer still holds reaches buffer.
        jsonWriter.close();
        return h0_2.c(MEDIA_TYPE, buffer.L());
    }
}

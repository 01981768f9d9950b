/*
 * Parses a response body into a value with the given TypeAdapter, reading the body's character
 * stream through a strict JsonReader. Content after the first JSON value causes a failure. The
 * body is closed whether parsing succeeds or throws.
 */
package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        Gson gson = this.gson;
        Reader charStream = body.charStream();
        gson.getClass();
        JsonReader jsonReader = new JsonReader(charStream);
        // Strict mode makes malformed JSON throw instead of being accepted leniently.
        jsonReader.setLenient(false);
        try {
            T result = this.adapter.read(jsonReader);
            // Only a fully consumed document is returned; any further content makes this check
            // fail rather than being dropped.
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return result;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            // Runs even when read or the trailing check throws, so the response body is always
            // released.
            body.close();
        }
    }
}

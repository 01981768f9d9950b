/*
 * Serializes a value into a JSON request body. The TypeAdapter writes through Gson's JsonWriter
 * into an in-memory Okio buffer as UTF-8. The finished bytes then become a RequestBody labelled
 * application/json.
 */
package net.alsanix;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okio.Buffer;
import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE;
    private static final Charset UTF_8;
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    static {
        // The charset named in the media type matches the UTF-8 encoding used by the writer in
        // convert.
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        // newJsonWriter applies the Gson instance's writer settings, such as pretty printing and
        // null serialization.
        JsonWriter jsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), UTF_8));
        this.adapter.write(jsonWriter, value);
        // Close must precede buffer.readByteString() so that output the writer still holds reaches buffer.
        jsonWriter.close();
        // readByteString drains the buffer, so the body gets its own copy of the bytes.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}

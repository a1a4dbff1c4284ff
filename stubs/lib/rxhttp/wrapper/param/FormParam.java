/*
 * Keeps non-null fields in insertion order and sends each as its string form, and a repeated
 * header name replaces the earlier value.
 */
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * Stand-in for RxHttp's FormParam (RxHttp is not served): a POST form of fields and headers that
 * builds an OkHttp request.
 */
public class FormParam {
    private final String url;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    public FormParam(String url) {
        this.url = url;
    }

    public FormParam add(String key, Object value) {
        if (value != null) {
            fields.put(key, value);
        }
        return this;
    }

    public FormParam addHeader(String key, String value) {
        headers.set(key, value);
        return this;
    }

    public Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            body.add(field.getKey(), String.valueOf(field.getValue()));
        }
        return new Request.Builder().url(url).headers(headers.build()).post(body.build()).build();
    }
}

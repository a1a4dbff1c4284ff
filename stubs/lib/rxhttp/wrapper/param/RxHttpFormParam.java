package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Stand-in for the class that rxhttp-compiler generates (RxHttp is not served): wraps a FormParam
 * and sends it with OkHttp.
 */
public class RxHttpFormParam {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected FormParam param;

    public RxHttpFormParam(FormParam param) {
        this.param = param;
    }

    public RxHttpFormParam add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttpFormParam addHeader(String key, String value) {
        param.addHeader(key, value);
        return this;
    }

    public Response execute() throws IOException {
        return CLIENT.newCall(param.buildRequest()).execute();
    }
}

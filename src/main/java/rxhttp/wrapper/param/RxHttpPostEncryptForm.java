/*
 * Fluent request builder that forwards entity and JSON additions to its PostEncryptForm, returning
 * itself so calls can be chained.
 */
package rxhttp.wrapper.param;

import com.alibaba.fastjson.JSONObject;
import com.video.liuhenewone.http.PostEncryptForm;

import java.util.Map;

public class RxHttpPostEncryptForm extends RxHttpFormParam {

    public RxHttpPostEncryptForm(PostEncryptForm postEncryptForm) {
        super(postEncryptForm);
    }

    public <T> RxHttpPostEncryptForm addBeen(T entity) {
        ((PostEncryptForm) param).addBeen(entity);
        return this;
    }

    public RxHttpPostEncryptForm addJsonObject(JSONObject jsonObject) {
        ((PostEncryptForm) param).addJsonObject(jsonObject);
        return this;
    }

    public final Map<String, Object> objectToMap(Object o) {
        // Conversion is delegated unchanged to the wrapped form.
        return ((PostEncryptForm) param).objectToMap(o);
    }
}

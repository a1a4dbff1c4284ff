/*
 * Turns a bean, a map or a fastjson object into the fields of an RxHttp FormParam POST. Each add
 * method returns this, so the calls can be chained.
 */
package com.video.liuhenewone.http

import com.alibaba.fastjson.JSONObject
import rxhttp.wrapper.param.FormParam
import java.lang.reflect.Modifier

/** A POST form that sends a bean's fields (or a JSON object's entries) as form fields. */
class PostEncryptForm(url: String) : FormParam(url) {
    fun <T> addBeen(entity: T): PostEncryptForm {
        objectToMap(entity).forEach { (key, value) -> add(key, value) }
        return this
    }

    fun addJsonObject(jsonObject: JSONObject): PostEncryptForm {
        jsonObject.forEach { (key, value) -> add(key, value) }
        return this
    }

    /**
     * Map keys become strings. For any other object, every non-static field declared by its
     * runtime class is read by reflection, private ones included but inherited ones not.
     */
    fun objectToMap(o: Any?): Map<String, Any?> = when (o) {
        null -> emptyMap()
        is Map<*, *> -> o.entries.associate { it.key.toString() to it.value }
        else -> o.javaClass.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }
            .associate { it.isAccessible = true; it.name to it.get(o) }
    }
}

package com.video.liuhenewone.api

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.video.liuhenewone.http.PostEncryptForm
import com.video.liuhenewone.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttpPostEncryptForm
import java.lang.reflect.Type

/**
 * POSTs [fields] (and [bean]'s fields) as a form to [path] with the user's token, off the main
 * thread. The server answers {code, msg, data}: code 1 emits data as T, any other code fails
 * with msg.
 */
internal inline fun <reified T> post(path: String, vararg fields: Pair<String, Any?>, bean: Any? = null): Flow<T> =
    post(path, object : TypeToken<T>() {}.type, fields.toMap(), bean)

internal fun <T> post(path: String, type: Type, fields: Map<String, Any?>, bean: Any?): Flow<T> = flow {
    emit(withContext(Dispatchers.IO) {
        val form = RxHttpPostEncryptForm(PostEncryptForm(APPConst.baseUrl + path))
        form.addHeader("token", SpUtils.getString("UserToken"))
        if (bean != null) form.addBeen(bean)
        fields.forEach { (key, value) -> form.add(key, value) }
        form.execute().use { response ->
            val json = JsonParser.parseString(response.body?.string()).asJsonObject
            if (json.get("code")?.asInt != 1) {
                throw IllegalStateException(json.get("msg")?.asString ?: "请求失败(${response.code})")
            }
            Gson().fromJson<T>(json.get("data"), type)
        }
    })
}

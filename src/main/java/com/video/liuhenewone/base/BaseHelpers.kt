package com.video.liuhenewone.base

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Serializable
import java.lang.reflect.ParameterizedType

/** Intent extra under which goTo hands its param to the next screen. */
internal const val PARAM_KEY = "param"

/**
 * Inflates the ViewBinding named as a type argument of [owner]'s generic base class, through the
 * generated static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): VB {
    var clazz: Class<*> = owner.javaClass
    while (true) {
        val type = clazz.genericSuperclass
        val vb = (type as? ParameterizedType)?.actualTypeArguments?.filterIsInstance<Class<*>>()
            ?.lastOrNull { ViewBinding::class.java.isAssignableFrom(it) }
        if (vb != null) {
            return inflateBinding(vb, inflater, parent) as VB
        }
        clazz = clazz.superclass
    }
}

internal fun inflateBinding(vb: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): ViewBinding =
    vb.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as ViewBinding

internal fun Context.startWithParam(clazz: Class<*>, param: Serializable?) {
    startActivity(Intent(this, clazz).putExtra(PARAM_KEY, param))
}

internal fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Runs a request in the owner's lifecycle scope: a failure is shown as a toast with its message
 * and handed to [onError]; [onEnd] runs either way.
 */
internal fun LifecycleOwner.launchRequest(
    context: () -> Context?,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit,
    onEnd: () -> Unit = {}
): Job = lifecycleScope.launch {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        context()?.toast(e.message ?: e.toString())
        onError(e)
    } finally {
        onEnd()
    }
}

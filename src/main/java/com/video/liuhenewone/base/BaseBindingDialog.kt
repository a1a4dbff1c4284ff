/*
 * Base for dialogs. The binding is inflated from the VB type argument into the dialog's container,
 * and initView runs after each view creation. It also offers a param, navigation, toasts and
 * requests.
 */
package com.video.liuhenewone.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.Serializable

/** A dialog that inflates VB and runs initView each time it is shown. */
abstract class BaseBindingDialog<VB : ViewBinding> : DialogFragment() {
    /**
     * Null until onCreateView, which is why subclasses reach their views through binding?.
     */
    var binding: VB? = null
    /**
     * Held only in this instance's field, not in the fragment's arguments.
     */
    private var dialogParam: Serializable? = null

    fun getParam(): Serializable? = dialogParam

    /**
     * Returns this so the call can chain into showF.
     */
    fun setParam(param: Serializable?): BaseBindingDialog<VB> {
        dialogParam = param
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(this, inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, each time a view is created.
        initView()
    }

    abstract fun initView()

    /** Shows this dialog unless it is showing already. */
    fun showF(manager: FragmentManager) {
        // isAdded stops a second show of the same instance. The tag is the class's simple name.
        if (!isAdded) {
            show(manager, javaClass.simpleName)
        }
    }

    fun goTo(clazz: Class<*>, param: Serializable? = null) = requireContext().startWithParam(clazz, param)

    fun showToast(msg: String) = requireContext().toast(msg)

    /**
     * A failure shows a toast only while the dialog has a context. onError defaults to doing
     * nothing.
     */
    fun rxHttp(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit = {}): Job =
        launchRequest({ context }, block, onError)
}

/*
 * Base for pages. It builds the binding from VB, then runs initImmersionBar and initView once the
 * view exists. lazyLoadData runs only on the first onResume, so data loads when the page first
 * comes up rather than when it is made.
 */
package com.video.liuhenewone.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.Serializable

/**
 * Inflates VB, runs initImmersionBar and initView once the view exists, and lazyLoadData on the
 * first resume.
 */
abstract class BaseBindingFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    /**
     * Null until onCreateView.
     */
    var binding: VB? = null
    /**
     * Never reset, so each instance calls lazyLoadData at most once, even if its view is created
     * again.
     */
    private var loaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(this, inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Later resumes skip the load because loaded is already true.
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }

    open fun initImmersionBar() {
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Empty by default; pages override it to fetch their data.
     */
    open fun lazyLoadData() {
    }

    fun goTo(clazz: Class<*>, param: Serializable? = null) = requireContext().startWithParam(clazz, param)

    fun showToast(msg: String) = requireContext().toast(msg)

    fun rxHttp(block: suspend CoroutineScope.() -> Unit): Job = rxHttp(block) {}

    /**
     * Unlike the activity base, this sends no END state when the request finishes.
     */
    fun rxHttp(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit): Job =
        launchRequest({ context }, block, onError)
}

/*
 * Base for screens. It builds the view binding from the VB type argument and calls the setup hooks
 * in a fixed order. It also offers navigation with a param, toasts, and requests tied to the
 * lifecycle.
 */
package com.video.liuhenewone.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.video.liuhenewone.bean.NetworkState
import com.video.liuhenewone.bean.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.Serializable

/**
 * Inflates VB, then runs initImmersionBar, initView, initData and initListener in that order.
 * The param given to goTo arrives as paramData.
 */
abstract class BaseBindingActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    /**
     * Set in onCreate before any hook runs; reading it earlier throws.
     */
    lateinit var binding: VB

    /**
     * Read again from the launching intent on every access, and null when no param was passed.
     */
    val paramData: Serializable?
        get() = intent.getSerializableExtra(PARAM_KEY)

    /**
     * The cast is unchecked, so a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getParamData(): T? = paramData as T?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflateBinding finds VB through this class's generic superclass. The parent is null
        // because the content view has no parent yet.
        binding = inflateBinding(this, layoutInflater, null)
        setContentView(binding.root)
        initImmersionBar()
        initView()
        initData()
        initListener()
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()

    open fun onUiState(state: UiState) {
    }

    /**
     * The param reaches the started screen as its paramData.
     */
    fun goTo(clazz: Class<*>, param: Serializable? = null) = startWithParam(clazz, param)

    fun showToast(msg: String) = toast(msg)

    /**
     * A failure still shows a toast; only the extra handling is empty.
     */
    fun rxHttp(block: suspend CoroutineScope.() -> Unit): Job = rxHttp(block) {}

    /**
     * Every request, whether it fails or not, ends by passing onUiState a NetworkState.END state,
     * which subclasses can react to by overriding it.
     */
    fun rxHttp(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit): Job =
        launchRequest({ this }, block, onError) { onUiState(UiState(NetworkState.END)) }

    /** Same as rxHttp; T only names the calling screen. */
    fun <T> rxHttpNoDialog(block: suspend CoroutineScope.() -> Unit): Job = rxHttp(block)
}

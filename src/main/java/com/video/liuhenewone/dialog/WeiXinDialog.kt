/*
 * A confirm dialog with sure and cancel listeners. Each listener runs after the dialog is
 * dismissed.
 */
package com.video.liuhenewone.dialog

import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.databinding.DialogWeiXinBinding
import com.video.liuhenewone.ext.clickWithTrigger

/** Asks before logging in with WeChat. */
class WeiXinDialog : BaseBindingDialog<DialogWeiXinBinding>() {
    companion object {
        /**
         * One instance is shared for the whole process. Each setEventListener call replaces the
         * earlier listeners, and showF will not show it again while it is still added.
         */
        val instance: WeiXinDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WeiXinDialog() }
    }

    private var sureListener: () -> Unit = {}
    private var cancelListener: () -> Unit = {}

    /**
     * cancel defaults to doing nothing.
     */
    fun setEventListener(sure: () -> Unit, cancel: () -> Unit = {}): WeiXinDialog {
        sureListener = sure
        cancelListener = cancel
        return this
    }

    override fun initView() {
        binding?.apply {
            tvSure.clickWithTrigger {
                dismissAllowingStateLoss()
                sureListener()
            }
            tvCancel.clickWithTrigger {
                dismissAllowingStateLoss()
                cancelListener()
            }
        }
    }
}

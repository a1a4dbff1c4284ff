/*
 * A one-button dialog that reports a failed account check with its failure count, then runs a
 * listener when confirmed.
 */
package com.video.liuhenewone.dialog

import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.bean.DialogInfo
import com.video.liuhenewone.databinding.DialogPassWordBinding
import com.video.liuhenewone.ext.clickWithTrigger

/** Tells that the account check failed, with the count of failed attempts as its msg. */
class PassWordDialog : BaseBindingDialog<DialogPassWordBinding>() {
    companion object {
        fun getInstance() = PassWordDialog()
    }

    private var info: DialogInfo? = null
    private var sureListener: () -> Unit = {}

    /**
     * Set this before showing, because initView writes info's msg into the text as the count.
     */
    fun setNoParamHint(info: DialogInfo): PassWordDialog {
        this.info = info
        return this
    }

    fun setEventListener(sure: () -> Unit): PassWordDialog {
        sureListener = sure
        return this
    }

    override fun initView() {
        binding?.apply {
            // A null info puts the word null where the count goes.
            tvContent.text = "账号信息验证失败，您已错误${info?.msg}次"
            tvSure.clickWithTrigger {
                // The dialog is dismissed first, then the listener runs.
                dismissAllowingStateLoss()
                sureListener()
            }
        }
    }
}

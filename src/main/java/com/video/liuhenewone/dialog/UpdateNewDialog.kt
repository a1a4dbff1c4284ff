/*
 * A one-button dialog saying the app is current; the button only dismisses it.
 */
package com.video.liuhenewone.dialog

import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.databinding.DialogUpdateNewBinding
import com.video.liuhenewone.ext.clickWithTrigger

/** Tells that the app is up to date. */
class UpdateNewDialog : BaseBindingDialog<DialogUpdateNewBinding>() {
    companion object {
        /**
         * Returns a new dialog on each call.
         */
        fun getInstance() = UpdateNewDialog()
    }

    override fun initView() {
        binding?.tvSure?.clickWithTrigger { dismissAllowingStateLoss() }
    }
}

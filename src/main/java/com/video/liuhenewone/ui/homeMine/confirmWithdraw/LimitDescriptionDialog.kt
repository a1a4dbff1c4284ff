/*
 * A dialog with a title, a message and one button that closes it. initView copies the fields of
 * info into the views; if no info was set, both texts show empty.
 */
package com.video.liuhenewone.ui.homeMine.confirmWithdraw

import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.bean.DialogInfo
import com.video.liuhenewone.databinding.DialogLimitDescriptionBinding
import com.video.liuhenewone.ext.clickWithTrigger

/** Shows a titled text, such as the home page's notice. */
class LimitDescriptionDialog : BaseBindingDialog<DialogLimitDescriptionBinding>() {
    companion object {
        /**
         * Returns a new dialog on each call, not a shared instance.
         */
        fun getInstance() = LimitDescriptionDialog()
    }

    private var info: DialogInfo? = null

    fun setOtherHint(info: DialogInfo): LimitDescriptionDialog {
        this.info = info
        return this
    }

    override fun initView() {
        binding?.apply {
            tvTitle.text = info?.title
            tvContent.text = info?.msg
            // dismissAllowingStateLoss still works after the host has saved its state.
            tvSure.clickWithTrigger { dismissAllowingStateLoss() }
        }
    }
}

/*
 * A dialog showing a newer edition's name and notes from AppEdition. Both buttons only dismiss it.
 */
package com.video.liuhenewone.dialog

import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.bean.AppEdition
import com.video.liuhenewone.databinding.DialogUpdateVersionBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.toNoNullString

/** Tells of a newer edition of the app. */
class UpdateVersionDialog : BaseBindingDialog<DialogUpdateVersionBinding>() {
    companion object {
        fun getInstance() = UpdateVersionDialog()
    }

    private var edition: AppEdition? = null

    /**
     * Call this before show, because initView reads edition when the view is created.
     */
    fun setVersionDate(edition: AppEdition): UpdateVersionDialog {
        this.edition = edition
        return this
    }

    override fun initView() {
        binding?.apply {
            // The edition name is appended to the fixed heading.
            tvVersion.text = "发现新版本 ${edition?.edition_name.toNoNullString()}"
            tvContent.text = edition?.content.toNoNullString()
            tvSure.clickWithTrigger { dismissAllowingStateLoss() }
            tvCancel.clickWithTrigger { dismissAllowingStateLoss() }
        }
    }
}

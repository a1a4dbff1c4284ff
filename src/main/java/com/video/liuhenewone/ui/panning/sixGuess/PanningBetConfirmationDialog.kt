/*
 * Shows a bottom-anchored confirmation dialog filled with three values from the
 * BetConfirmationBean passed as its param. Confirm runs the no-argument listener and then closes
 * the dialog. Close only dismisses. Like the lottery picker, it is a single shared instance, so
 * the listener persists between uses.
 */
package com.video.liuhenewone.ui.panning.sixGuess

import android.view.Gravity
import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.bean.BetConfirmationBean
import com.video.liuhenewone.databinding.PanningDialogBetConfirmationBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.toNoNullString

class PanningBetConfirmationDialog : BaseBindingDialog<PanningDialogBetConfirmationBinding>() {

    private var sureListener: (() -> Unit)? = null
    fun setEventListener(sureListener: (() -> Unit)): PanningBetConfirmationDialog {
        this.sureListener = sureListener
        return this
    }

    companion object {

        val instance: PanningBetConfirmationDialog by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PanningBetConfirmationDialog()
        }
    }

    private var param: BetConfirmationBean? = null


    override fun initView() {
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // A null param leaves all three fields to toNoNullString below.
        param = this.getParam() as BetConfirmationBean?
        binding?.run {
            tvResumeProject.text = param?.resumeProject.toNoNullString()
            tvMyCoin.text = param?.myCoin.toNoNullString()
            tvResumeCoin.text = param?.resumeCoin.toNoNullString()

            tvConfirm.clickWithTrigger {
                // The listener runs before dismissal, so it still sees the dialog attached.
                sureListener?.invoke()
                dismissAllowingStateLoss()
            }
            ivClose.clickWithTrigger {
                dismissAllowingStateLoss()
            }
        }
    }
}

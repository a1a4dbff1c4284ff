/*
 * Shows a bottom-anchored dialog that lists four fixed labels in a vertical RecyclerView. Tapping
 * a row passes that row's label to the listener and then closes the dialog. Each row's icon is
 * chosen by its position, so labels and icons stay matched only while menuDataStr keeps its order.
 * The companion exposes one shared dialog object. The listener must be registered through
 * setEventListener before a tap, or the tap only closes the dialog.
 */
package com.video.liuhenewone.ui.panning.sixGuess

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.video.liuhenewone.R
import com.video.liuhenewone.base.BaseBindingAdapter
import com.video.liuhenewone.base.BaseBindingDialog
import com.video.liuhenewone.bean.BetConfirmationBean
import com.video.liuhenewone.databinding.LootteridDialogBetConfirmationBinding
import com.video.liuhenewone.databinding.LootteridItemDialogBetConfirmationBinding
import com.video.liuhenewone.divider.GridDividerItemDecorationNew
import com.video.liuhenewone.ext.BindingBaseViewHolder
import com.video.liuhenewone.ext.toNoNullString
import com.video.liuhenewone.utils.ScreenUtils

class LotterIdBetConfirmationDialog :
    BaseBindingDialog<LootteridDialogBetConfirmationBinding>() {

    /**
     * Stays null until setEventListener is called; while it is null, a tap only dismisses the
     * dialog.
     */
    private var sureListener: ((lottery: String) -> Unit)? = null
    /**
     * Returns this so the call can be chained onto the shared instance before showing it.
     */
    fun setEventListener(sureListener: ((lottery: String) -> Unit)): LotterIdBetConfirmationDialog {
        this.sureListener = sureListener
        return this
    }

    companion object {

        /**
         * Created once under a lock; every caller gets the same object, so a listener set by one
         * caller stays until another replaces it.
         */
        val instance: LotterIdBetConfirmationDialog by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LotterIdBetConfirmationDialog()
        }
    }

    /**
     * Read in initView but not used for display in this dialog.
     */
    private var param: BetConfirmationBean? = null


    /**
     * Position 0..3 here must line up with the icon branches in convert.
     */
    val menuDataStr = arrayListOf(
        "澳门六合彩", "香港六合彩", "台湾六合彩", "新加坡六合彩"
    )

    private val menuDataIcon = arrayListOf(
        R.mipmap.ao_cai1, R.mipmap.xg_cai1, R.mipmap.tw_cai1, R.mipmap.xj_cai1
    )

    override fun initView() {
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // A param of some other non-null type fails this cast with a ClassCastException.
        param = this.getParam() as BetConfirmationBean?
        binding?.run {
            rvLotteryTab.layoutManager = LinearLayoutManager(requireContext())
            rvLotteryTab.addItemDecoration(
                GridDividerItemDecorationNew(
                    ScreenUtils.dip2px(context, 0f), ScreenUtils.dip2px(context, 0f), 0
                )
            )
            rvLotteryTab.adapter = lotteryTabAdapter
            // Clearing first keeps rows from doubling when initView runs again on the shared
            // instance.
            lotteryTabAdapter.data.clear()
            lotteryTabAdapter.data.addAll(menuDataStr)
            lotteryTabAdapter.notifyDataSetChanged()
            // Every branch from 0 to 3 passes that row's label; any other position passes nothing
            // but still dismisses.
            lotteryTabAdapter.setOnItemClickListener { adapter, view, position ->
                when (position) {
                    0 -> {
                        sureListener?.invoke(lotteryTabAdapter.getItem(position).toString())

                    }
                    1 -> {
                        sureListener?.invoke(lotteryTabAdapter.getItem(position).toString())
                    }
                    2 -> {
                        sureListener?.invoke(lotteryTabAdapter.getItem(position).toString())
                    }
                    3 -> {
                        sureListener?.invoke(lotteryTabAdapter.getItem(position).toString())
                    }
                }
                dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Built on first use and kept for the life of this dialog object.
     */
    val lotteryTabAdapter by lazy {
        HomeLotteryTabAdapter()
    }

    inner class HomeLotteryTabAdapter :
        BaseBindingAdapter<String, LootteridItemDialogBetConfirmationBinding>() {
        override fun convert(
            helper: BindingBaseViewHolder<LootteridItemDialogBetConfirmationBinding>,
            item: String
        ) {
            helper.binding?.run {
                // Text is set only inside the branches, so a position above 3 would leave a
                // recycled row's old text and icon.
                when (helper.layoutPosition) {
                    0 -> {
                        tvResumeProject.text = item.toNoNullString()
                        image.setBackgroundResource(R.mipmap.ao_cai1)
                    }
                    1 -> {
                        tvResumeProject.text = item.toNoNullString()
                        image.setBackgroundResource(R.mipmap.xg_cai1)
                    }
                    2 -> {
                        tvResumeProject.text = item.toNoNullString()
                        image.setBackgroundResource(R.mipmap.tw_cai1)
                    }
                    3 -> {
                        tvResumeProject.text = item.toNoNullString()
                        image.setBackgroundResource(R.mipmap.xj_cai1)
                    }
                }

            }
        }
    }

}

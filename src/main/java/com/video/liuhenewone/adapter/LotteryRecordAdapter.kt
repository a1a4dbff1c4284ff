package com.video.liuhenewone.adapter

import com.video.liuhenewone.base.BaseBindingAdapter
import com.video.liuhenewone.databinding.ItemLotteryRecordBinding
import com.video.liuhenewone.ext.BindingBaseViewHolder

/** The drawn numbers of a lottery result, one ball each. */
class LotteryRecordAdapter : BaseBindingAdapter<String, ItemLotteryRecordBinding>() {
    override fun convert(helper: BindingBaseViewHolder<ItemLotteryRecordBinding>, item: String) {
        helper.binding.tvNumber.text = item
    }
}

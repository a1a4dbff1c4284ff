/*
 * Shows a tool menu: a vertical RecyclerView lists four fixed name-and-icon entries, and tapping a
 * row opens the screen for its position. initData fills the adapter, and initListener maps
 * positions 0 to 3 to activities. The order of the list and the order of the when branches must
 * therefore match. The inner adapter binds each NameIcon to a row, and initImmersionBar styles the
 * status bar around the toolbar.
 */
package com.video.liuhenewone.ui.toolChest

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.video.liuhenewone.R
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseBindingAdapter
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.NameIcon
import com.video.liuhenewone.databinding.ActivityToolChestBinding
import com.video.liuhenewone.databinding.ItemToolChestBinding
import com.video.liuhenewone.ext.BindingBaseViewHolder
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ui.openLottery.LotteryOpenHistoryActivity
import com.video.liuhenewone.ui.toolChest.informationStatistics.ToolInformationStatisticsActivity
import com.video.liuhenewone.ui.toolChest.queryHelper.QueryHelperActivity
import com.video.liuhenewone.ui.toolChest.runChart.ToolRunChartActivity

/**
 * 工具宝箱
 */
class ToolChestActivity : BaseBindingActivity<BaseViewModel, ActivityToolChestBinding>() {

    private val toolChestAdapter: ToolChestAdapter by lazy { ToolChestAdapter() }

    override fun initView() {
        binding?.run {
            llToolbar.llBack.clickWithTrigger { finish() }
            llToolbar.tvTitle.text = "工具宝箱"
            rvData.layoutManager = LinearLayoutManager(this@ToolChestActivity)
            rvData.adapter = toolChestAdapter
        }
    }

    override fun initListener() {
        // position is the row's index in the list built in initData. Any position outside 0..3
        // matches no branch and does nothing.
        toolChestAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> goTo(LotteryOpenHistoryActivity::class.java)
                1 -> goTo(ToolInformationStatisticsActivity::class.java)
                2 -> goTo(QueryHelperActivity::class.java)
                3 -> goTo(ToolRunChartActivity::class.java)
            }
        }
    }

    override fun initData() {
        val list = mutableListOf<NameIcon>().apply {
            add(NameIcon("搅珠日期", R.mipmap.ic_home_tool_chest_01))
            add(NameIcon("资讯统计", R.mipmap.ic_home_tool_chest_02))
            add(NameIcon("查询助手", R.mipmap.ic_home_tool_chest_03))
            add(NameIcon("平特肖走势图", R.mipmap.ic_home_tool_chest_04))
        }
        // Clearing before addAll replaces the rows instead of appending, so calling initData again
        // does not duplicate entries. notifyDataSetChanged then redraws every row.
        toolChestAdapter.run {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }
    }


    inner class ToolChestAdapter : BaseBindingAdapter<NameIcon, ItemToolChestBinding>() {
        /**
         * Each row shows the entry's name and sets its icon from the drawable resource id stored
         * in NameIcon.
         */
        override fun convert(helper: BindingBaseViewHolder<ItemToolChestBinding>, item: NameIcon) {
            helper.binding.run {
                tvItemName.text = item.name
                ivItemType.setImageResource(item.icon)
            }
        }
    }

    override fun initImmersionBar() {
        //先执行基类的状态栏设置
        super.initImmersionBar()

        ImmersionBar.with(this).run {
            // Passing the toolbar to titleBar makes ImmersionBar keep it clear of the status bar.
            // The status bar then takes color_3F2860, and init applies both settings.
            titleBar(binding.llToolbar.toolbar)
            statusBarColor(R.color.color_3F2860)
            init()
        }
    }
}

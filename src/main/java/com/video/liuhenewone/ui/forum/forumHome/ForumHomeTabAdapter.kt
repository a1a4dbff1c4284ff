/*
 * Binds the forum home tab strip. Each String item becomes a tab title, and the tab whose position
 * equals the adapter's index is styled as selected.
 */
package com.video.liuhenewone.ui.forum.forumHome

import android.graphics.Typeface
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import com.video.liuhenewone.R
import com.video.liuhenewone.base.BaseBindingAdapter
import com.video.liuhenewone.databinding.ItemTabForumHomeBinding
import com.video.liuhenewone.ext.BindingBaseViewHolder
import com.video.liuhenewone.ext.setVisibility
import com.video.liuhenewone.ext.toNoNullString

class ForumHomeTabAdapter: BaseBindingAdapter<String, ItemTabForumHomeBinding>() {

    override fun convert(helper: BindingBaseViewHolder<ItemTabForumHomeBinding>, item: String) {
        helper.binding?.run {
            tabTitle.text = item.toNoNullString()
            ivHot.setVisibility(false)
            // Every tab hides ivHot and shows viewSpec, whatever its position.
            viewSpec.setVisibility(true)

            // The selected tab is 19 sp, bold and black, while the others are 16 sp, normal and
            // 898989 grey. Styles change only when a row is rebound, so a new index appears only
            // after the rows are rebound.
            if (index == helper.adapterPosition) {
                helper.binding.tabTitle.setTextSize(Dimension.SP, 19f)
                helper.binding.tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                helper.binding.tabTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
            } else {
                helper.binding.tabTitle.setTextSize(Dimension.SP, 16f)
                helper.binding.tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                helper.binding.tabTitle.setTextColor(ContextCompat.getColor(context,R.color.color_898989))
            }

            tabTitle.setSelected(index == helper.adapterPosition)

        }
    }
}

/*
 * View holders that keep each row's binding for the adapters.
 */
package com.video.liuhenewone.ext

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Typed binding, used by BaseBindingAdapter rows.
 */
class BindingBaseViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

/**
 * Untyped, because BaseMultiBindingAdapter rows use different binding classes.
 */
class BindingBaseOViewHolder(val binding: ViewBinding) : BaseViewHolder(binding.root)

package com.video.liuhenewone.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.video.liuhenewone.ext.BindingBaseViewHolder

/** A list adapter whose rows are VB bindings; index is the selected position. */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BindingBaseViewHolder<VB>>(0) {
    var index = 0

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingBaseViewHolder<VB> =
        BindingBaseViewHolder(inflateBinding(this, LayoutInflater.from(parent.context), parent))
}

/*
 * Base for lists that mix row kinds. addItemType maps each item type to a binding class, and each
 * row is inflated from the class for its type. page holds the page number that paged requests ask
 * for.
 */
package com.video.liuhenewone.base

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.video.liuhenewone.ext.BindingBaseOViewHolder

/** A list adapter with one binding class per item type, and the page that paging requests ask for. */
abstract class BaseMultiBindingAdapter<T : MultiItemEntity> : BaseQuickAdapter<T, BindingBaseOViewHolder>(0) {
    /**
     * Every type must be registered before its rows are created, because a type with no entry
     * throws when its row is inflated.
     */
    private val bindings = SparseArray<Class<out ViewBinding>>()
    /**
     * Starts at 1. pageInit resets it to 1 and pageAdd moves it up by one.
     */
    var page = 1

    fun pageInit() {
        page = 1
    }

    fun pageAdd() {
        page++
    }

    fun addItemType(type: Int, clazz: Class<out ViewBinding>) {
        bindings.put(type, clazz)
    }

    /**
     * A row's type is its item's itemType, which is the key looked up in bindings.
     */
    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingBaseOViewHolder =
        BindingBaseOViewHolder(inflateBinding(bindings[viewType], LayoutInflater.from(parent.context), parent))
}

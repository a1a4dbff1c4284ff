/*
 * Binds the forum home list, which has two row layouts: expert rows built from item.master and
 * post rows built from item.invitation. convert picks the branch by the binding class the holder
 * carries. It then fills the text fields, starts Coil image loads that send a Referer header, and
 * wires avatar taps to the listener given to setEventListener. Expert rows also show a rank taken
 * from the row position, with medal images for the first three rows. Post rows build a nested
 * three-column image grid on every bind.
 */
package com.video.liuhenewone.ui.forum.forumHome

import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import coil.Coil
import coil.request.ImageRequest
import coil.size.ViewSizeResolver
import coil.transform.RoundedCornersTransformation
import com.video.liuhenewone.R
import com.video.liuhenewone.adapter.NinePhotoAdapter
import com.video.liuhenewone.api.APPConst
import com.video.liuhenewone.base.BaseMultiBindingAdapter
import com.video.liuhenewone.bean.ForumHomeListItem
import com.video.liuhenewone.databinding.ForumItemMasterListBinding
import com.video.liuhenewone.databinding.ForumItemSynthesizeListBinding
import com.video.liuhenewone.divider.GridDividerItemDecorationNew
import com.video.liuhenewone.ext.BindingBaseOViewHolder
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.dpF
import com.video.liuhenewone.ext.setVisibility
import com.video.liuhenewone.ext.toNoNullString
import com.video.liuhenewone.utils.ScreenUtils
import com.video.liuhenewone.utils.SpUtils

class ForumHomeListAdapter : BaseMultiBindingAdapter<ForumHomeListItem>() {

    /**
     * Called with (member id, empty string) when an avatar is tapped; while it is null, taps do
     * nothing.
     */
    private var sureListener: ((String, String) -> Unit)? = null

    init {
        // Maps each item type number to a binding class; convert later tells rows apart by the
        // binding class, not by the number.
        addItemType(1, ForumItemMasterListBinding::class.java)  //专家
        addItemType(2, ForumItemSynthesizeListBinding::class.java)  //综合
    }

    /**
     * Returns the adapter so the call can be chained after construction; passing null clears the
     * listener.
     */
    fun setEventListener(sureListener :((String, String)->Unit)?): ForumHomeListAdapter {
        this.sureListener = sureListener
        return this
    }

    override fun convert(helper: BindingBaseOViewHolder, item: ForumHomeListItem) {
        // Keeps this holder out of the recycled-view pool while set, so the per-row state set
        // below, such as rank colours and the nested grid, is not reused for a different item.
        helper.setIsRecyclable(false)
        when(helper.binding) {
            is ForumItemMasterListBinding -> {
                helper.binding.run {

                    // Loads the avatar asynchronously with corners rounded by dpF(36f) and sends
                    // APPConst.imgHeader as the Referer. The avatar mipmap shows while loading and
                    // on failure, and the size follows the view.
                    Coil.imageLoader(ivHeader.context).enqueue(
                        ImageRequest.Builder(ivHeader.context).apply {
                            transformations(RoundedCornersTransformation(ivHeader.dpF(36f)))
                            placeholder(R.mipmap.avater)
                            error(R.mipmap.avater)
                            setHeader("Referer", APPConst.imgHeader)
                            size(ViewSizeResolver(ivHeader))
                        }.data(item.master?.header_path.toNoNullString()).target(ivHeader).build()
                    )

                    // Only an explicit true shows the followed label; false, a null flag or a null
                    // master all show the follow label.
                    if (item.master?.isIs_attention == true) {
                        tvFollow.text = "已关注"
                    } else {
                        tvFollow.text = "关注"
                    }

                    tvItemName.text = item.master?.nickname.toNoNullString()

                    tvItemTypeName.text = item.master?.title.toNoNullString()

                    tvItemWinCount.text = item.master?.jzj.toNoNullString()

                    // This label and the next use the same continuous value, so 5 gives 近期连中5期 and
                    // 5连中.
                    tvItemLz.text = "近期连中${item.master?.continuous.toNoNullString()}期"

                    tvContinuousWinCount.text = "${item.master?.continuous.toNoNullString()}连中"

                    // Rank is the 1-based position, so row 0 shows 1. The image is hidden first so
                    // that only the top-three cases below turn it back on.
                    tvDesc.text = (helper.adapterPosition + 1).toString()

                    ivDesc.setVisibility(false)

                    // Values 1 to 4 choose a badge image. Any other value, including a null
                    // master, leaves tvItemRate showing whatever it had before.
                    when (item.master?.post_ntype) {
                        1 -> {
                            tvItemRate.setImageResource(R.mipmap.gs_pt)
                        }
                        2 -> {
                            tvItemRate.setImageResource(R.mipmap.gs_hf)
                        }
                        3 -> {
                            tvItemRate.setImageResource(R.mipmap.gs_css)
                        }
                        4 -> {
                            tvItemRate.setImageResource(R.mipmap.gs_cs)

                        }
                    }

                    ivHeader.clickWithTrigger {
                        // With a null master, the string template turns the id into the literal
                        // text null.
                        sureListener?.invoke("${item.master?.member_id}", "")
                    }


                    // Positions 0, 1 and 2 each get their own medal image and the FF5000 colour.
                    // From position 3 on, the rank text uses 333333 and the image stays hidden.
                    // The position is read at bind time, so moved rows show new ranks only after
                    // they are rebound.
                    when(helper.adapterPosition){
                        0 -> {
                            ivDesc.setVisibility(true)
                            ivDesc.setImageResource(R.mipmap.nobone)
                            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF5000))
                        }
                        1 -> {
                            ivDesc.setVisibility(true)
                            ivDesc.setImageResource(R.mipmap.dier)
                            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF5000))
                        }
                        2 -> {
                            ivDesc.setVisibility(true)
                            ivDesc.setImageResource(R.mipmap.disan)
                            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF5000))
                        }
                        else -> {
                            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                        }
                    }

                }


            }
            is ForumItemSynthesizeListBinding -> {
                helper.binding.run {

                    // Uses the same request settings as the expert avatar, aimed at touHead.
                    Coil.imageLoader(touHead.context).enqueue(
                        ImageRequest.Builder(touHead.context).apply {
                            transformations(RoundedCornersTransformation(touHead.dpF(36f)))
                            placeholder(R.mipmap.avater)
                            error(R.mipmap.avater)
                            setHeader("Referer", APPConst.imgHeader)
                            size(ViewSizeResolver(touHead))
                        }.data(item.invitation?.header_path.toNoNullString()).target(touHead).build()
                    )

                    nameA.text = item.invitation?.nickname.toNoNullString()

                    textTimea.text = item.invitation?.create_time.toNoNullString()

                    title.text = item.invitation?.title.toNoNullString()

                    contenta.text = item.invitation?.content.toNoNullString()

                    // Three columns, so the images wrap after every third one.
                    rvNinePic.layoutManager = GridLayoutManager(context, 3)

                    // A new decoration is added on every bind rather than replacing an earlier
                    // one; both spacing arguments are 15 dp converted by ScreenUtils.dip2px.
                    rvNinePic.addItemDecoration(
                        GridDividerItemDecorationNew(ScreenUtils.dip2px(context, 15f),  ScreenUtils.dip2px(context, 15f),0  ) )

                    // A fresh adapter per bind, so no grid data is shared between rows.
                    val ninePhotoAdapter = NinePhotoAdapter()

                    rvNinePic.adapter = ninePhotoAdapter

                    // The list is cleared before filling so it holds only this post's head_path
                    // images; a null list leaves it empty.
                    ninePhotoAdapter.data.clear()
                    item.invitation?.head_path?.let { ninePhotoAdapter.data.addAll(it) }
                    ninePhotoAdapter.notifyDataSetChanged()

                    // The grid is shown only when head_path has at least one entry.
                    rvNinePic.setVisibility(item.invitation?.head_path.isNullOrEmpty().not())

                    Log.i("AScsacs",SpUtils.getString("0").toString())

                    // The pinned tag shows only when overhead is not 0 and the stored string under
                    // key "0" equals "0"; for example, overhead 2 with that setting shows [顶2]. A
                    // null overhead is not equal to 0, so it takes the else branch.
                    if (item.invitation?.overhead == 0){
                        zhiTv.setVisibility(false)
                    } else {
                        if (SpUtils.getString("0") == "0") {
                            zhiTv.setVisibility(true)
                            zhiTv.text = "[顶${item.invitation?.overhead.toNoNullString()}]"
                        } else {
                            zhiTv.setVisibility(false)
                        }
                    }



                    like.text = "${item.invitation?.like.toNoNullString()}点赞"

                    brower.text = "${item.invitation?.views.toNoNullString()}浏览"

                    ping.text = "${item.invitation?.comment_sum.toNoNullString()}评论"

                    // The grade badge uses the same loader settings, with grade_path as the
                    // source.
                    Coil.imageLoader(imageGrade.context).enqueue(
                        ImageRequest.Builder(imageGrade.context).apply {
                            transformations(RoundedCornersTransformation(imageGrade.dpF(36f)))
                            placeholder(R.mipmap.avater)
                            error(R.mipmap.avater)
                            setHeader("Referer", APPConst.imgHeader)
                            size(ViewSizeResolver(imageGrade))
                        }.data(item.invitation?.grade_path.toNoNullString()).target(imageGrade).build()
                    )
                    // Values 1 to 4 set the tag text; any other value keeps the previous text.
                    when (item.invitation?.post_ntype) {
                        1 -> {
                            texJino.text = "#普"
                        }
                        2 -> {
                            texJino.text = "#回"
                        }
                        3 -> {
                            texJino.text = "#参"
                        }
                        4 -> {
                            texJino.text = "#售"

                        }
                    }

                    // Unlike the calls above, toString turns a null qihao into the text null.
                    textQihao.text = item.invitation?.qihao.toString()
                    textQihao.setBackgroundResource(R.drawable.item_qihao)

                    touHead.clickWithTrigger {
                        sureListener?.invoke("${item.invitation?.member_id}", "")
                    }

                }
            }
        }
    }


}

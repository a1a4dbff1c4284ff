/*
 * Restyles a four-tab header on HomeGameNewFragment so that one tab appears selected. Each
 * function makes its tab's label white with a bg_ff5000_left background, and gives the other three
 * their own fixed colour and outline background. Each also swaps the four tab images and the large
 * image imageBigBg. Every function writes all four labels, all four tab backgrounds and all five
 * images, so the result does not depend on which function ran before. Any new tab or image must be
 * added to all four functions.
 */
package com.video.liuhenewone.ui.homeGame

import androidx.core.content.ContextCompat

import com.video.liuhenewone.R

/**
 * Selects the first tab, the one paired with imageAocai.
 */
fun HomeGameNewFragment.clickLeftTab() {

    // Every call uses binding?, so nothing changes and requireContext() is never reached while
    // binding is null.
    binding?.tvTabName01?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    binding?.llTab01?.setBackgroundResource(R.drawable.bg_ff5000_left_lv)

    // These per-tab colours and red_*_bg drawables are each tab's unselected look, repeated in the
    // other three functions.
    binding?.tvTabName02?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_C10707))
    binding?.tvTabName03?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_0755C1))
    binding?.tvTabName04?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B919C1))
    binding?.llTab02?.setBackgroundResource(R.drawable.red_gc_bg)
    binding?.llTab03?.setBackgroundResource(R.drawable.red_tc_bg)
    binding?.llTab04?.setBackgroundResource(R.drawable.red_xc_bg)

    // These three images get their unselected artwork.
    binding?.imageLogoAo?.setBackgroundResource(R.mipmap.gcai_logo)
    binding?.imageLogo?.setBackgroundResource(R.mipmap.taicai_logo)
    binding?.imageLogoXin?.setBackgroundResource(R.mipmap.xincai_logo)

    // imageAocai gets aocai_logo here, while the other three functions give it aocai_lv_logo.
    binding?.imageAocai?.setBackgroundResource(R.mipmap.aocai_logo)
    binding?.imageBigBg?.setBackgroundResource(R.mipmap.aocai_bg_logo)
}

/**
 * Selects the second tab, which is paired with imageLogoAo.
 */
fun HomeGameNewFragment.clickgcTab() {

    binding?.tvTabName02?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    binding?.llTab02?.setBackgroundResource(R.drawable.bg_ff5000_left_red)
    // Tab 1's unselected colour is color_07C160, which appears only when another tab is selected.
    binding?.tvTabName01?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_07C160))
    binding?.tvTabName03?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_0755C1))
    binding?.tvTabName04?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B919C1))
    binding?.llTab01?.setBackgroundResource(R.drawable.red_ac_bg)
    binding?.llTab03?.setBackgroundResource(R.drawable.red_tc_bg)
    binding?.llTab04?.setBackgroundResource(R.drawable.red_xc_bg)

    binding?.imageAocai?.setBackgroundResource(R.mipmap.aocai_lv_logo)
    binding?.imageLogo?.setBackgroundResource(R.mipmap.taicai_logo)
    binding?.imageLogoXin?.setBackgroundResource(R.mipmap.xincai_logo)
    // imageLogoAo takes its selected artwork instead of gcai_logo, and imageBigBg shows this tab's
    // large image.
    binding?.imageLogoAo?.setBackgroundResource(R.mipmap.gangcai_bg_logo)
    binding?.imageBigBg?.setBackgroundResource(R.mipmap.gangcai_big_logo)

}

/**
 * Selects the third tab, which is paired with imageLogo.
 */
fun HomeGameNewFragment.clicktcTab() {
    binding?.tvTabName03?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    binding?.llTab03?.setBackgroundResource(R.drawable.bg_ff5000_left_blue)
    binding?.tvTabName01?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_07C160))
    binding?.tvTabName02?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_C10707))
    binding?.tvTabName04?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_B919C1))
    binding?.llTab01?.setBackgroundResource(R.drawable.red_ac_bg)
    binding?.llTab02?.setBackgroundResource(R.drawable.red_gc_bg)
    binding?.llTab04?.setBackgroundResource(R.drawable.red_xc_bg)

    binding?.imageAocai?.setBackgroundResource(R.mipmap.aocai_lv_logo)
    binding?.imageLogoAo?.setBackgroundResource(R.mipmap.gcai_logo)
    binding?.imageLogoXin?.setBackgroundResource(R.mipmap.xincai_logo)
    // imageLogo switches from taicai_logo to this tab's artwork, and imageBigBg matches it.
    binding?.imageLogo?.setBackgroundResource(R.mipmap.image_logo_twc)
    binding?.imageBigBg?.setBackgroundResource(R.mipmap.image_logo_twc_big)
}

/**
 * Selects the fourth tab, which is paired with imageLogoXin.
 */
fun HomeGameNewFragment.clickxcTab() {
    binding?.tvTabName04?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    binding?.llTab04?.setBackgroundResource(R.drawable.bg_ff5000_left_zi)
    binding?.tvTabName01?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_07C160))
    binding?.tvTabName02?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_C10707))
    binding?.tvTabName03?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_0755C1))
    binding?.llTab01?.setBackgroundResource(R.drawable.red_ac_bg)
    binding?.llTab02?.setBackgroundResource(R.drawable.red_gc_bg)
    binding?.llTab03?.setBackgroundResource(R.drawable.red_tc_bg)

    binding?.imageAocai?.setBackgroundResource(R.mipmap.aocai_lv_logo)
    binding?.imageLogoAo?.setBackgroundResource(R.mipmap.gcai_logo)
    binding?.imageLogo?.setBackgroundResource(R.mipmap.taicai_logo)
    // imageLogoXin uses xincai_bg_logo instead of its usual xincai_logo, and imageBigBg shows
    // big_cai_xin.
    binding?.imageLogoXin?.setBackgroundResource(R.mipmap.xincai_bg_logo)
    binding?.imageBigBg?.setBackgroundResource(R.mipmap.big_cai_xin)
}

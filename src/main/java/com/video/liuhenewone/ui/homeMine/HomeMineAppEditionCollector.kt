/*
 * Shows the update dialog when the server's edition is newer than the installed app, otherwise the
 * up-to-date dialog, both in the fragment's child fragment manager.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.bean.AppEdition
import com.video.liuhenewone.dialog.UpdateNewDialog
import com.video.liuhenewone.dialog.UpdateVersionDialog
import com.video.liuhenewone.ext.getAppVersionCode

internal class HomeMineAppEditionCollector(private val fragment: HomeMineFragment) :
    (AppEdition) -> Unit {
    override fun invoke(it: AppEdition) {
        //弹出升级或者没有更新对话框

        if ((it.edition_code ?: 0) > fragment.requireContext().getAppVersionCode()) {
            UpdateVersionDialog.getInstance()
                .setVersionDate(it)
                .showF(fragment.childFragmentManager)
        } else {
            UpdateNewDialog.getInstance()
                .showF(fragment.childFragmentManager)
        }

    }
}

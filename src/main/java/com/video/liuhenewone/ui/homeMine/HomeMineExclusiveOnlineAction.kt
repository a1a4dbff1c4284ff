/*
 * Action that opens ExclusiveOnlineActivity via goTo; HomeMineExclusiveOnlineClick hands an
 * instance of it to goLogin.
 */
package com.video.liuhenewone.ui.homeMine

import com.video.liuhenewone.ui.homeMine.exclusiveOnline.ExclusiveOnlineActivity

internal class HomeMineExclusiveOnlineAction(private val fragment: HomeMineFragment) : () -> Unit
{
    override fun invoke()
    {
        fragment.goTo(ExclusiveOnlineActivity::class.java)
    }
}

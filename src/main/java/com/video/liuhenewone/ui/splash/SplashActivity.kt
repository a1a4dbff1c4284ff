/*
 * Shows a splash screen that loads a start-page image from HomeApi into the relay view and counts
 * down once a second before it opens MainActivity and finishes. Tapping the countdown text skips
 * the wait. initView first closes a duplicate copy started from the launcher. It then registers an
 * OpenInstall wake-up callback, which onNewIntent registers again for later intents. The skip
 * click, the countdown and onDestroy all cancel the shared Timer, so no later tick can navigate a
 * second time.
 */
package com.video.liuhenewone.ui.splash

import android.content.Intent
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.gyf.immersionbar.ImmersionBar
import com.video.liuhenewone.MainActivity
import com.video.liuhenewone.api.HomeApi
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.databinding.ActivityAplashBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.getHeaderUrl
import com.video.liuhenewone.ext.toNoNullString
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseBindingActivity<BaseViewModel, ActivityAplashBinding>() {
    private var timer = Timer()
    private var time = 5

    /**
     * 防止多次启动导致页面终结
     */
    override fun initView() {
        // When the activity is not the task root and came from the launcher's MAIN intent,
        // finishing stops a second splash from opening over the running app. The return skips the
        // rest of the setup.
        if (!isTaskRoot) { // 不是任务栈根页面且由桌面图标启动时，销毁该实例
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }

        //openInstall后起安装携带数据回调
        OpenInstall.getWakeUp(intent, wakeUpAdapter)




        binding?.run {
            tvSplashTime.clickWithTrigger {
                //点击跳过
                timer.cancel()
                goTo(MainActivity::class.java)
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //当activity设置为launchMode=singleTask时，若该app当前应用正在运行，则用携带的新参数Intent数据与当前activity关联
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks after the activity is gone; a later tick would otherwise touch binding and
        // start MainActivity.
        timer.cancel()
    }

    override fun initListener() {
    }

    override fun initData() {
        rxHttpNoDialog<SplashActivity> {
            HomeApi.getStartPage().collect {
                Glide.with(this@SplashActivity)
                    .load(getHeaderUrl(it.toNoNullString()))
                    .into(binding.relay)
            }
        }
        // The delay is 0 and the period is 1000 ms, so the first tick runs at once and moves time
        // from 5 to 4. The label first shows 4 and reaches 0 about 4 seconds later, when
        // navigation happens. TimerTask runs on the timer's own thread, so UI work is posted
        // through runOnUiThread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    time--
                    binding.tvSplashTime.text = "$time  跳过"
                    if (time == 0) {
                        timer.cancel()
                        //倒计时结束，进入首页
                        goTo(MainActivity::class.java)
                        finish()
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * app全屏设置
     */
    override fun initImmersionBar() {
        //先执行基类的状态栏设置
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .run { init() }
    }

    //定义OpenInstallAdapter
    var wakeUpAdapter: AppWakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            //获取渠道数据
            val channelCode: String = appData.channel
            //获取自定义数据
            val bindData: String = appData.data
        }
    }
}

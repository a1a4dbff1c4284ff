/*
 * Shows a game page inside a WebView, set up from the UserLogin passed to the activity. Its
 * type_id chooses which back controls and toolbar colour appear, and its redirectUrl is the page
 * that loads. initView sets up the toolbar and click handlers, then calls initWebView, which
 * attaches the two client objects, turns on JavaScript and DOM storage, and loads the URL. The
 * hardware back key steps back through the WebView's history while there is any, and otherwise
 * closes the activity. The ivBack and ivBackTop buttons need two presses within two seconds,
 * rotation swaps those two buttons for type_id 3, 4 and 6, and onDestroy destroys the WebView.
 */
package com.video.liuhenewone.ui.homeGame

import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Log
import android.view.KeyEvent
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.video.liuhenewone.R
import com.video.liuhenewone.base.BaseBindingActivity
import com.video.liuhenewone.base.BaseViewModel
import com.video.liuhenewone.bean.UserLogin
import com.video.liuhenewone.databinding.GameActivityWebDetailBinding
import com.video.liuhenewone.ext.clickWithTrigger
import com.video.liuhenewone.ext.setVisibility
import com.video.liuhenewone.ext.toNoNullString

class GameWebDetailActivity :
    BaseBindingActivity<BaseViewModel, GameActivityWebDetailBinding>() {

    /**
     * Assigned once in initView from paramData. When null, the when below takes its else branch
     * and the type_id checks in onConfigurationChanged match nothing.
     */
    private var userLogin: UserLogin? = null
    override fun initView() {
        userLogin = paramData as UserLogin?
        binding?.run {
            // Types "1" and "2" keep the inflated layout unchanged. "5" paints the status bar and
            // toolbar color_FF5000 with light status-bar text and shows llBack, and every other
            // value, null included, shows llBack.
            when(userLogin?.type_id){
                "1","2"  ->{

                }
                "3","6","4"  ->{
                    setVisibility(ivBack,true)
                }
                "5"  ->{
                    ImmersionBar.with(this@GameWebDetailActivity)
                        .statusBarColor(R.color.color_FF5000)
                        .statusBarDarkFont(false)
                        .init()
                    llToolbar.setBackgroundResource(R.color.color_FF5000)
                    setVisibility(llBack,true)
                }
                else ->{
                    setVisibility(llBack,true)
                }
            }

            // ivBack and ivBackTop go through the double-press check in onBackFinish, while llBack
            // closes the activity at once.
            ivBack.clickWithTrigger { onBackFinish() }
            ivBackTop.clickWithTrigger { onBackFinish() }
            llBack.clickWithTrigger { finish() }

            // initWebView reads userLogin for the URL, so it must run after the assignment above.
            initWebView()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .titleBar(binding?.llToolbar)
            .keyboardEnable(true)
            .init()
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    private fun initWebView() {
        val webView = binding!!.webView
        webView.run {
            // The right-hand sides name this activity's private client properties, so the
            // qualified this is needed to reach past the WebView's own properties.
            this.webChromeClient = this@GameWebDetailActivity.webChromeClient
            this.webViewClient = this@GameWebDetailActivity.webViewClient
        }
        webView.settings.run {
            this.javaScriptCanOpenWindowsAutomatically = true
            this.javaScriptEnabled = true
            // 不支持缩放
            this.setSupportZoom(false)
            // 不显示缩放工具
            this.builtInZoomControls = false
            //扩大比例的缩放
            this.useWideViewPort = true
            //自适应屏幕
            this.loadWithOverviewMode = true
            // 设置缓存参数
            this.setAppCacheEnabled(true)
            // 开启Dom Storage缓存
            this.domStorageEnabled = true
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        webView.loadUrl(userLogin?.redirectUrl.toNoNullString())
        // Handles back while the WebView has focus: a key-down with history goes back one page and
        // consumes the event, and anything else returns false so the activity's onKeyDown receives
        // it.
        webView.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && binding!!.webView.canGoBack()) {
                binding!!.webView.goBack()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
    }

    /**
     * Logs the title and progress, hides the loading view when progress reaches 100, and shows
     * JavaScript alert() calls as a native dialog.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String) {
            super.onReceivedTitle(view, title)
            Log.i("onReceivedTitle", title)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            Log.i("onProgressChanged", "progress:$newProgress")
            // Hidden only at exactly 100, and nothing here shows it again, so later page loads in
            // the same WebView run with it hidden.
            if (newProgress == 100) {
                setVisibility(binding!!.llLoading, false)
            }
        }

        override fun onJsAlert(
            webView: WebView?,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            Log.i("onJsAlert", "$url, $message, $result")
            val alertDialog = AlertDialog.Builder(webView?.context)
            alertDialog.setMessage(message).setPositiveButton("确定", null)
            alertDialog.setCancelable(false)
            alertDialog.create().show()
            // confirm() runs right after show(), so the page's script resumes without waiting for
            // the button. Returning true marks the alert as handled, so the WebView shows no
            // dialog of its own.
            result.confirm()
            return true
        }
    }

    /**
     * Time in milliseconds of the last press that showed the toast in onBackFinish. Because it
     * starts at 0, the first press always shows the toast.
     */
    var now: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //按back键退出
        Log.i("onKeyDown", "keycode:$keyCode")
        // The back key is always consumed here: with history it goes back one page, and with none
        // it finishes the activity. All other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding?.webView?.canGoBack()!!) {
                binding!!.webView.goBack()
            } else {
                finish()
                Log.d("downScore", "before finish")
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onBackFinish() {
        // Example: with now = 10000, a press at 11500 (1500 ms later) finishes the activity, while
        // a press at 12500 (2500 ms later) shows the toast again and restarts the window at 12500.
        if (System.currentTimeMillis() - now > 2 * 1000) {
            showToast("再按一次退出")
            now = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    /**
     * Only logs page start, page finish and URL overrides. shouldOverrideUrlLoading defers to the
     * default, so links keep loading inside this WebView.
     */
    private val webViewClient = object : WebViewClient() {
        /**
         * 页面开始加载时触发
         * @param view  WebView对象
         * @param url	页面Url
         * @param favicon 	网页图片
         */
        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            Log.i("onPageStarted", url)
        }

        /**
         * 页面结束加载时触发
         * @param view  WebView 对象
         * @param url 	页面Url
         */
        override fun onPageFinished(view: WebView?, url: String) {
            Log.i("onPageFinished", url)
        }

        /**
         * override某个URL
         * @param view  WebView 对象
         * @param url 	页面Url
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            Log.i("shouldOverride", url)
            return super.shouldOverrideUrlLoading(view, url)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //根据屏幕方向切换返回按钮
        var orientation: Int = resources.configuration.orientation
        // For type_id 3, 4 and 6, landscape shows ivBack and hides ivBackTop, and portrait does
        // the reverse. Other types, and any other orientation value, leave the buttons unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
           when(userLogin?.type_id){
               "3","6","4"  -> {
                   setVisibility(binding!!.ivBack,true)
                   setVisibility(binding!!.ivBackTop,false)
               }
               else ->{

               }
           }
        }else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            when(userLogin?.type_id){
                "3","6","4"  -> {
                    setVisibility(binding!!.ivBack,false)
                    setVisibility(binding!!.ivBackTop,true)
                }
                else ->{

                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView after super.onDestroy, which needs binding to still be non-null at
        // this point.
        binding!!.webView.destroy()
    }

}

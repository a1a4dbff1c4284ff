package com.video.liuhenewone.ui.homePreferential.feedBack

import androidx.appcompat.app.AppCompatActivity

/** Opened by the app with its param in the intent; this screen's content is not part of the app here. */
class MyFeedBackActivity : AppCompatActivity()

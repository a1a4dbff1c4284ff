package com.video.liuhenewone.ui.homeMine.exclusiveOnline

import androidx.appcompat.app.AppCompatActivity

/** Opened by the app with its param in the intent; this screen's content is not part of the app here. */
class ExclusiveOnlineActivity : AppCompatActivity()

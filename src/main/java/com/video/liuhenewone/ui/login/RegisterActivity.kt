package com.video.liuhenewone.ui.login

import androidx.appcompat.app.AppCompatActivity

/** Opened by the app with its param in the intent; this screen's content is not part of the app here. */
class RegisterActivity : AppCompatActivity()

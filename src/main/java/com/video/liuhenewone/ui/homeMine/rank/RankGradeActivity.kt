package com.video.liuhenewone.ui.homeMine.rank

import androidx.appcompat.app.AppCompatActivity

/** Opened by the app with its param in the intent; this screen's content is not part of the app here. */
class RankGradeActivity : AppCompatActivity()

/*
 * Shared ViewModel base that activities and fragments name as their VM.
 */
package com.video.liuhenewone.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

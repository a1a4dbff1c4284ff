package com.video.liuhenewone.base

import androidx.lifecycle.MutableLiveData
import com.video.liuhenewone.bean.old.KefuBean

/** App-wide values shared by MainActivity's tabs: the customer-service link. */
class EventViewModel : BaseViewModel() {
    val jumpLink = MutableLiveData<KefuBean.DataBean>()
}

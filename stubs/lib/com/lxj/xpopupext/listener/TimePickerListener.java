package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for XPopupExt's time picker listener (not served): the two callbacks the app uses. */
public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);
}

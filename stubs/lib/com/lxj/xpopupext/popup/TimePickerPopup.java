/*
 * Unlike XPopupExt's wheel popup, this stub shows Android's DatePickerDialog, calls only
 * onTimeConfirm, and also caps the latest date at the default date.
 */
package com.lxj.xpopupext.popup;

import android.app.DatePickerDialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;

/**
 * Stand-in for XPopupExt's TimePickerPopup (not served): a year-month-day picker that hands on to
 * Android's DatePickerDialog, limited to the given year range.
 */
public class TimePickerPopup extends BasePopupView {
    public enum Mode { YMD }

    private final Context context;
    private Calendar date = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private TimePickerListener listener;
    private DatePickerDialog dialog;

    public TimePickerPopup(Context context) {
        this.context = context;
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Ignores the mode, which XPopupExt uses to choose the fields shown.
     */
    public TimePickerPopup setMode(Mode mode) {
        return this;
    }

    public TimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public BasePopupView show() {
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) {
                listener.onTimeConfirm(picked.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(startYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(endYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(Math.min(max.getTimeInMillis(), date.getTimeInMillis()));
        dialog.show();
        return this;
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

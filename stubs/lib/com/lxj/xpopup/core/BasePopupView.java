package com.lxj.xpopup.core;

/**
 * Stand-in for XPopup's popup base class (XPopup is not served): a popup that can be shown and
 * dismissed; subclasses hand the work on to an Android dialog.
 */
public abstract class BasePopupView {
    public abstract BasePopupView show();

    public abstract void dismiss();
}

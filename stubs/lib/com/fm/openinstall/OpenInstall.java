package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

/**
 * Plain stand-in for the OpenInstall SDK (not served): there is no install-attribution service
 * here, so no wake-up data ever arrives and the adapter is never called.
 */
public final class OpenInstall {
    private OpenInstall() {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }
}

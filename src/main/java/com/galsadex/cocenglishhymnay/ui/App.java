/*
 * Starts OneSignal when the process starts, showing pushes as notifications even in the foreground
 * and unsubscribing when notifications are disabled.
 */
package com.galsadex.cocenglishhymnay.ui;

import android.app.Application;

import com.onesignal.OneSignal;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}

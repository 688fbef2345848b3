// Stand-in for OneSignal: the builder keeps the settings it is given; nothing is sent anywhere.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption inFocusDisplay;
        private boolean unsubscribeWhenNotificationsDisabled;
        private boolean initDone;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplay = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenNotificationsDisabled = unsubscribe;
            return this;
        }

        /** Ends the set-up. */
        public void init() {
            initDone = true;
        }
    }
}

/*
 * Reads and writes two Boolean flags: whether the device token was registered and whether
 * notifications are on. Each flag is kept in its own PrefsHelper store named after the same key.
 * Setters write the value through put and then call save on that same helper instance.
 */
package com.WelbeBex.Telugu.prefs;

import android.content.Context;

public class AppPrefs {
    /**
     * HomeFragment treats a null result as not yet registered, so the flag being absent matters as
     * well as its value.
     */
    public static Boolean getTokenAdded(Context context) {
        return PrefsHelper.getInstance(context, "isTokenAdded", Context.MODE_PRIVATE)
                .get("isTokenAdded", Boolean.class);
    }

    public static void setTokenAdded(Boolean tokenAdded, Context context) {
        PrefsHelper editor =
                PrefsHelper.getInstance(context, "isTokenAdded", Context.MODE_PRIVATE);
        editor.put("isTokenAdded", tokenAdded);
        editor.save();
    }

    public static Boolean getNotificationOn(Context context) {
        return PrefsHelper.getInstance(context, "isNotificationOn", Context.MODE_PRIVATE)
                .get("isNotificationOn", Boolean.class);
    }

    public static void setNotificationOn(Boolean notificationOn, Context context) {
        PrefsHelper editor =
                PrefsHelper.getInstance(context, "isNotificationOn", Context.MODE_PRIVATE);
        editor.put("isNotificationOn", notificationOn);
        editor.save();
    }
}

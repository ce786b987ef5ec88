// Stand-in for the Unity engine's UnityPlayer: it logs each message meant for a Unity object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unity delivers this to the method of that name on the named object's scripts; this stub only
     * writes object.method(message) to Logcat.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}

// Stand-in for the 7725 SDK's account manager: it logs the server and role, with no network call.
package com.platform7725.gamesdk.manager;

import android.app.Activity;
import android.util.Log;

public class UserManager {
    public static void setServer(Activity activity, String serverId, String url) {
        Log.d("P7725SDK", "UserManager.setServer " + serverId + " " + url);
    }

    public static void setRole(Activity activity, String roleId, String roleName) {
        Log.d("P7725SDK", "UserManager.setRole " + roleId + " " + roleName);
    }
}

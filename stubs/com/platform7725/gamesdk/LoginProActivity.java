// Stand-in for the 7725 SDK's login screen: it signs in the account in `user` at once.
package com.platform7725.gamesdk;

import android.app.Activity;
import android.content.Intent;

import com.platform7725.gamesdk.entity.User;

public class LoginProActivity {
    /** The account the player signs in with; null stands for a login screen the player closed. */
    public static User user = new User("guest", "guest-open", "Guest", "0",
            String.valueOf(System.currentTimeMillis() / 1000), "guest-sign");
    /** True while a login screen is open. */
    public static boolean alive;

    public static void login(int requestCode, ITopSDKEventsListener listener, Activity activity) {
        P7725SDK.log("LoginProActivity.login " + (user == null ? "closed" : user.getUserid()));
        Intent data = new Intent();
        if (user != null) {
            data.putExtra("user", user);
        }
        listener.onEventDispatch(user == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    public static boolean isAlive() { return alive; }

    public static void kill() {
        P7725SDK.log("LoginProActivity.kill");
        alive = false;
    }
}

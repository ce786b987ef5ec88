// Stand-in for the 7725 SDK's exit confirmation: the player confirms at once.
package com.platform7725.gamesdk;

import android.app.Activity;

public class ExitActivity {
    public static void exit(Activity activity, IExitEventsListener listener) {
        P7725SDK.log("ExitActivity.exit confirmed");
        listener.onExitEventDispatch();
    }
}

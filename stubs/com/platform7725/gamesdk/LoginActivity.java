// Stand-in for the 7725 SDK's older login screen.
package com.platform7725.gamesdk;

public class LoginActivity {
    /** True while this login screen is open. */
    public static boolean alive;

    public static boolean isAlive() { return alive; }

    public static void kill() {
        P7725SDK.log("LoginActivity.kill");
        alive = false;
    }
}

// Stand-in for the 7725 platform SDK's entry point: it logs each call and marks a bind done.
package com.platform7725.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.platform7725.gamesdk.entity.User;

import java.util.Map;

public class P7725SDK {
    static void log(String call) {
        Log.d("P7725SDK", call);
    }

    public static void onCreate(Activity activity) { log("P7725SDK.onCreate"); }
    public static void onStart(Activity activity) { log("P7725SDK.onStart"); }
    public static void onResume(Activity activity) { log("P7725SDK.onResume"); }
    public static void onPause(Activity activity) { log("P7725SDK.onPause"); }
    public static void onStop(Activity activity) { log("P7725SDK.onStop"); }
    public static void onDestroy(Activity activity) { log("P7725SDK.onDestroy"); }
    public static void onBackPressed(Activity activity) { log("P7725SDK.onBackPressed"); }

    public static void onPurchase(Activity activity, String currency, String amount) {
        log("P7725SDK.onPurchase " + currency + " " + amount);
    }

    public static void recordTransaction(Activity activity, String orderId, int amount, String currency, String type, String extra) {
        log("P7725SDK.recordTransaction " + orderId + " " + amount + " " + currency + " " + type);
    }

    public static void createRole(String roleName) { log("P7725SDK.createRole " + roleName); }

    public static void trackEvent(String name, Map<String, String> values) { log("P7725SDK.trackEvent " + name); }

    public static void showBindingView(Activity activity, String content) {
        log("P7725SDK.showBindingView " + content);
        User.setBindStatus(activity, User.QUICK_BIND, true);
    }
}

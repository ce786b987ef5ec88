// Stand-in for the 7725 SDK's billing: it logs the request, charges nothing and reports it unpaid.
package com.platform7725.gamesdk;

import android.app.Activity;

public class DepositsActivity {
    public static void pay(Activity activity, String extParam, String extra) {
        P7725SDK.log("DepositsActivity.pay " + extParam + " " + extra + " unpaid");
    }

    public static void pay(Activity activity, String extParam, String extra, int type, boolean investment) {
        P7725SDK.log("DepositsActivity.pay " + extParam + " " + extra + " " + type + " investment=" + investment + " unpaid");
    }
}

// Stand-in for the 7725 SDK's customer service screen.
package com.platform7725.gamesdk;

import android.app.Activity;

public class CustomerServiceActivity {
    public static void customer(Activity activity) {
        P7725SDK.log("CustomerServiceActivity.customer");
    }
}

// Stand-in for the 7725 SDK's floating widget: it logs each call.
package com.platform7725.gamesdk.floats;

import android.app.Activity;
import android.util.Log;

public class FloatManager {
    public static void init(Activity activity, int position) { Log.d("P7725SDK", "FloatManager.init " + position); }
    public static void onResume() { Log.d("P7725SDK", "FloatManager.onResume"); }
    public static void onPause() { Log.d("P7725SDK", "FloatManager.onPause"); }
    public static void onDestroy() { Log.d("P7725SDK", "FloatManager.onDestroy"); }
}

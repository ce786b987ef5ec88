// Stand-in for the 7725 SDK's login callback.
package com.platform7725.gamesdk;

import android.content.Intent;

public interface ITopSDKEventsListener {
    void onEventDispatch(int resultCode, Intent data);
}

// Stand-in for the 7725 SDK's exit callback.
package com.platform7725.gamesdk;

public interface IExitEventsListener {
    void onExitEventDispatch();
}

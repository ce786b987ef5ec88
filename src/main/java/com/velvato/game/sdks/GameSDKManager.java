/*
 * Keeps the single channel adapter in a static field that is null until create runs. create always
 * builds a new GameSDKGoogleplayTw and replaces any earlier one, while getInstance and getSDKType
 * read whatever is held at the time.
 */
package com.velvato.game.sdks;

/**
 * Holds the one channel adapter. Unity's scripts call the hooks of the adapter that getInstance
 * gives.
 */
public class GameSDKManager {
    static GameSDKInterface sdk;

    /**
     * Creates the channel adapter. GameActivity.This must be set before, as the adapter reads it.
     */
    public static GameSDKInterface create() {
        sdk = new GameSDKGoogleplayTw();
        return sdk;
    }

    public static GameSDKInterface getInstance() {
        return sdk;
    }

    public static String getSDKType() {
        return sdk.getSdkType();
    }
}

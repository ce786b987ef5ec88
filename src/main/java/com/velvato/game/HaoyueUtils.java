/*
 * Static helpers the channel adapters share. Login data is packed into one JSON object and, like
 * every Unity message here, sent to the method of that name on the Unity object "driver". Files
 * are read whole as UTF-8, tips are short toasts on GameActivity.This, and errors go to Logcat at
 * error level under the tag Unity.
 */
package com.velvato.game;

import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's helpers for the channel adapters: messages to Unity, files and tips.
 */
public class HaoyueUtils {

    /**
     * Tells Unity of a login: driver.LoginResult with the six values as one JSON object.
     */
    public static void unitySendLoginInfo(String userId, String sign, String openUid, String nickName, String sex, String loginTime) {
        try {
            JSONObject info = new JSONObject();
            // A null value leaves its key out of the object, since JSONObject.put with null
            // removes the mapping.
            info.put("userId", userId);
            info.put("sign", sign);
            info.put("openUid", openUid);
            info.put("nickName", nickName);
            info.put("sex", sex);
            info.put("loginTime", loginTime);
            sendU3dMessage("LoginResult", info.toString());
        } catch (JSONException e) {
            logUnity(e.getMessage());
        }
    }

    public static void sendU3dMessage(String method, String message) {
        UnityPlayer.UnitySendMessage("driver", method, message);
    }

    /**
     * The file's whole text, or "" when it can't be read.
     */
    public static String readStringFromFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            logUnity("readStringFromFile " + path + ": " + e);
            return "";
        }
    }

    public static void showTip(String message) {
        Toast.makeText(GameActivity.This, message, Toast.LENGTH_SHORT).show();
    }

    public static void logUnity(String message) {
        Log.e("Unity", message);
    }
}

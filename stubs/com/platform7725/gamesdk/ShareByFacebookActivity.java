// Stand-in for the 7725 SDK's Facebook share and invites: each answers its listener at once.
package com.platform7725.gamesdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ShareByFacebookActivity {
    /** The player's friends that can be invited. */
    public static List<String> friends = new ArrayList<>();

    public interface IFacebookShareResultListener {
        void onClickListener(int requestCode, int resultCode);
    }

    public interface IFacebookInviteResultListener {
        void onClickListener(int requestCode, int resultCode, List<String> inviteables);
    }

    public interface IFacebookInviteFriendsResultListener {
        void onCompleted(int requestCode, String val);
    }

    public static void show(Activity activity, int requestCode, String url, IFacebookShareResultListener listener) {
        P7725SDK.log("ShareByFacebookActivity.show " + url);
        listener.onClickListener(requestCode, url.isEmpty() ? 400 : 200);
    }

    public static void showInvateView(Activity activity, int requestCode, IFacebookInviteResultListener listener) {
        P7725SDK.log("ShareByFacebookActivity.showInvateView " + friends);
        listener.onClickListener(requestCode, 200, friends);
    }

    public static void inviteFriends(Activity activity, int requestCode, String ids, IFacebookInviteFriendsResultListener listener) {
        P7725SDK.log("ShareByFacebookActivity.inviteFriends " + ids);
        listener.onCompleted(requestCode, ids.isEmpty() ? "fail" : "success");
    }
}

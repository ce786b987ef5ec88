// Stand-in for the 7725 SDK's signed-in account; its bind flags live in SharedPreferences.
package com.platform7725.gamesdk.entity;

import android.content.Context;

import java.io.Serializable;

public class User implements Serializable {
    public static final String QUICK_BIND = "quickBind";
    public static final String FACEBOOK_BIND = "facebookBind";

    private final String userid, openuid, nickname, sex, logintime, sign;

    public User(String userid, String openuid, String nickname, String sex, String logintime, String sign) {
        this.userid = userid;
        this.openuid = openuid;
        this.nickname = nickname;
        this.sex = sex;
        this.logintime = logintime;
        this.sign = sign;
    }

    public String getUserid() { return userid; }
    public String getOpenuid() { return openuid; }
    public String getNickname() { return nickname; }
    public String getSex() { return sex; }
    public String getLogintime() { return logintime; }
    public String getSign() { return sign; }

    public boolean getIsQuickBindStatus(Context context) { return bindStatus(context, QUICK_BIND); }
    public boolean getIsFacebookBindStatus(Context context) { return bindStatus(context, FACEBOOK_BIND); }

    private static boolean bindStatus(Context context, String key) {
        return context.getSharedPreferences("p7725", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void setBindStatus(Context context, String key, boolean bound) {
        context.getSharedPreferences("p7725", Context.MODE_PRIVATE).edit().putBoolean(key, bound).apply();
    }
}

/*
 * Launches GameActivity as Android would, then calls the adapter as Unity does. Each call is
 * judged only by what the stub SDK classes and UnityPlayer write to Logcat, by toasts and by
 * started intents. launch primes the stub login with a fixed account before setup, because setup
 * already runs onCreate, onStart and onResume. log joins every message so far, one per line, and
 * tests search it with contains, so a needle ending in a newline must match a whole message.
 */
package com.velvato.game.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.platform7725.gamesdk.LoginProActivity;
import com.platform7725.gamesdk.ShareByFacebookActivity;
import com.platform7725.gamesdk.entity.User;
import com.velvato.game.GameActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The calls as Unity and Android make them, read from what reaches the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GameSDKGoogleplayTwTest {
    /**
     * Both are JSON objects left open after a trailing comma. Each test appends its last fields
     * and the closing brace, as ROLE + "\"level\":3,\"serverId\":7}".
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"serverName\":\"S\",\"diamond\":1,"
            + "\"guildName\":\"G\",\"vipLevel\":0,\"regTime\":1,";
    private static final String PAY = "{\"goodsCode\":\"g\",\"orderId\":\"o1\",\"amount\":150,\"roleId\":\"r1\","
            + "\"roleName\":\"Hero\",\"roleLevel\":3,\"serverId\":\"3\",\"serverName\":\"S\",\"extInfo3\":\"x\",";

    private ActivityController<GameActivity> controller;
    private GameSDKInterface sdk;

    @Before
    public void launch() {
        LoginProActivity.user = new User("u1", "o1", "Nick", "1", "1700000000", "s1");
        // A login screen counts as closed here, so stopping the activity takes no kill-and-relogin
        // path unless a test sets it true, as stopWithALoginScreenOpenLogsInAgainOnceOnFocus does.
        LoginProActivity.alive = false;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        sdk = GameSDKManager.getInstance();
    }

    private static String log() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void startCreatesTheAdapterAfterThis() {
        assertSame(controller.get(), GameActivity.This);
        assertTrue(sdk instanceof GameSDKGoogleplayTw);
        assertTrue(log().contains("P7725SDK.onCreate\n"));
    }

    @Test
    public void initReportsSuccess() {
        sdk.init();
        assertTrue(log().contains("driver.SDKKitOnResponse(1_success)"));
    }

    @Test
    public void loginSendsTheUserAndNothingWithoutOne() {
        sdk.login();
        assertTrue(log().contains("FloatManager.init -1"));
        // The exact string relies on Android's JSONObject keeping keys in the order
        // unitySendLoginInfo puts them.
        assertTrue(log().contains("driver.LoginResult({\"userId\":\"u1\",\"sign\":\"s1\",\"openUid\":\"o1\","
                + "\"nickName\":\"Nick\",\"sex\":\"1\",\"loginTime\":\"1700000000\"})"));

        ShadowLog.clear();
        // A null user makes the stub login answer RESULT_CANCELED with no user extra, so neither a
        // LoginResult nor a floating widget may follow.
        LoginProActivity.user = null;
        sdk.login();
        assertTrue(log().contains("LoginProActivity.login"));
        assertFalse(log().contains("LoginResult"));
        assertFalse(log().contains("FloatManager.init"));
    }

    @Test
    public void logoutShowsUnitysLoginView() {
        sdk.logout();
        assertTrue(log().contains("driver.ShowTencentLoginView(other)"));
    }

    @Test
    public void payTakesThePlanOverloadOnlyForTrueAndSkipsBadData() {
        sdk.pay(PAY + "\"extInfo2\":\"no\"}");
        // The double space shows an empty extParam, and extInfo3's "x" arrives wrapped as
        // payment_flag.
        assertTrue(log().contains("DepositsActivity.pay  {\"payment_flag\":\"x\"} unpaid"));
        sdk.pay(PAY + "\"extInfo2\":\"TRUE\"}");
        // "TRUE" in capitals also selects the five-argument overload, logged with type 0 and
        // investment=true.
        assertTrue(log().contains("DepositsActivity.pay  {\"payment_flag\":\"x\"} 0 investment=true unpaid"));

        ShadowLog.clear();
        // Truncated JSON must end in the adapter's parse-error line and never reach billing.
        sdk.pay("{\"goodsCode\":");
        assertTrue(log().contains("支付数据解析异常"));
        assertFalse(log().contains("DepositsActivity"));
    }

    @Test
    public void payFeedbackReportsTheLastPay() {
        sdk.pay(PAY + "\"extInfo2\":\"no\"}");
        sdk.payFeedback("");
        // The newline in the needle requires recordTransaction to be logged right after
        // onPurchase, both carrying the earlier pay's order o1 and amount 150.
        assertTrue(log().contains("P7725SDK.onPurchase TWD 150\nP7725SDK.recordTransaction o1 150 TWD GooglePurchase"));
    }

    @Test
    public void createRoleNamesTheRole() {
        sdk.createRole("{\"roleName\":\"Hero\"}");
        assertTrue(log().contains("P7725SDK.createRole Hero"));
    }

    @Test
    public void enterSceneSetsServerAndRoleOnlyForANumericServer() {
        sdk.enterScene(ROLE + "\"level\":3,\"serverId\":\"x\"}");
        // A non-numeric serverId must stop the call before either UserManager call.
        assertTrue(log().contains("进入游戏异常"));
        assertFalse(log().contains("UserManager"));

        sdk.enterScene(ROLE + "\"level\":3,\"serverId\":7}");
        // The trailing space shows the server is set with an empty url.
        assertTrue(log().contains("UserManager.setServer 7 "));
        assertTrue(log().contains("UserManager.setRole r1 Hero"));
    }

    @Test
    public void roleUpgradeTracksOnlyTheGivenLevels() {
        sdk.roleUpgrade(ROLE + "\"level\":27,\"serverId\":7}");
        // Level 27 gives no event while 26 does, so tracking follows a fixed set of levels rather
        // than a threshold.
        assertFalse(log().contains("trackEvent"));
        sdk.roleUpgrade(ROLE + "\"level\":26,\"serverId\":7}");
        assertTrue(log().contains("P7725SDK.trackEvent Lv26"));
    }

    @Test
    public void facebookShareReportsOnlySuccess() {
        // The stub answers 400 for an empty url and 200 otherwise; only the 200 must produce
        // FacebookShareResult.
        sdk.extFunc("fbshare", "{\"toUrl\":\"\"}");
        assertFalse(log().contains("FacebookShareResult"));
        sdk.extFunc("fbshare", "{\"toUrl\":\"https://game.example\"}");
        assertTrue(log().contains("driver.FacebookShareResult({\"status\":\"success\"})"));
    }

    @Test
    public void invitableFriendsAreJoined() {
        ShareByFacebookActivity.friends = Arrays.asList("a", "b");
        sdk.extFunc("getInvitableFriends", "");
        // The inviteable friends reach Unity as one string joined by "#@$".
        assertTrue(log().contains("driver.FacebookInviteResult(a#@$b)"));
    }

    @Test
    public void invitesTheFriendsOfTheIdsFileOnly() throws Exception {
        // With no ids file, the read fails, is logged, and no invite is made.
        sdk.extFunc("fb_invite_friends", "");
        assertTrue(log().contains("readStringFromFile"));
        assertFalse(log().contains("FacebookInviteResult"));

        File ids = new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.velvato.game/files/fb_to_invite_friend_list.txt");
        ids.getParentFile().mkdirs();
        Files.write(ids.toPath(), "f1,f2".getBytes());
        sdk.extFunc("fb_invite_friends", "");
        assertTrue(log().contains("ShareByFacebookActivity.inviteFriends f1,f2\n"));
        // Even on success the result message carries an empty payload.
        assertTrue(log().contains("driver.FacebookInviteResult()"));
    }

    @Test
    public void lineShareNeedsLine() {
        sdk.extFunc("lineshare", "{\"content\":\"hi\"}");
        // Without LINE installed, only a toast appears and nothing is started.
        assertEquals("安裝了LINE才能進行分享", ShadowToast.getTextOfLatestToast());

        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Registering the package makes getPackageInfo succeed, so the share goes ahead as an
        // ACTION_SEND intent bound to LINE.
        shadowOf(controller.get().getPackageManager()).installPackage(line);
        sdk.extFunc("lineshare", "{\"content\":\"hi\"}");
        Intent shared = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("jp.naver.line.android", shared.getPackage());
        assertEquals("hi", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void customerServiceOpens() {
        sdk.extFunc("CustomerService", "");
        assertTrue(log().contains("CustomerServiceActivity.customer"));
    }

    @Test
    public void bindShowsTheViewAndCheckNeedBindFollowsIt() {
        User account = LoginProActivity.user;
        LoginProActivity.user = null;
        sdk.login();
        // Neither a cancelled login nor a fresh real one needs a bind until the quick-bind flag is
        // set.
        assertEquals("false", GameSDKGoogleplayTw.CheckNeedBind());
        LoginProActivity.user = account;
        sdk.login();
        assertEquals("false", GameSDKGoogleplayTw.CheckNeedBind());
        sdk.extFunc("bind", "{\"content\":\"quick\"}");
        assertTrue(log().contains("P7725SDK.showBindingView quick"));
        // The stub's showBindingView stores the quick-bind flag in SharedPreferences, which is
        // what turns CheckNeedBind to "true".
        assertEquals("true", GameSDKGoogleplayTw.CheckNeedBind());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // onStart and onResume come from setup in launch; the rest come from this test's back
        // press and the pause, stop and destroy steps.
        for (String call : new String[] {"P7725SDK.onStart", "P7725SDK.onResume", "FloatManager.onResume",
                "P7725SDK.onBackPressed", "P7725SDK.onPause", "FloatManager.onPause", "P7725SDK.onStop",
                "P7725SDK.onDestroy", "FloatManager.onDestroy"}) {
            assertTrue(call, log().contains(call + "\n"));
        }
    }

    @Test
    public void stopWithALoginScreenOpenLogsInAgainOnceOnFocus() throws Exception {
        LoginProActivity.alive = true;
        controller.pause().stop();
        assertTrue(log().contains("LoginProActivity.kill"));
        for (int i = 0; i < 2; i++) {
            controller.windowFocusChanged(true);
            // Each focus gain is followed by a wait and a run of the main looper, so a delayed
            // login gets its chance to run.
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // split with limit -1 gives one piece more than the number of matches, so 2 means exactly
        // one login across both focus gains.
        assertEquals(2, log().split("LoginProActivity.login", -1).length);
    }

    @Test
    public void quitGameFinishesOnConfirm() {
        sdk.quitGame();
        // The stub exit screen confirms at once, and the confirmation must finish the activity.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void channelDefaultsLeaveQuitToUnity() {
        // The base class's defaults: quitGame only asks Unity for its own quit view, and the SDK
        // type is "".
        GameSDKInterface channel = new GameSDKInterface();
        channel.quitGame();
        assertTrue(log().contains("driver.ShowQuitView()"));
        assertEquals("", channel.getSdkType());
    }

    @Test
    public void activityHooksReachTheAdapter() {
        StringBuilder hooks = new StringBuilder();
        // Swapped in after setup, so only callbacks from here on reach the recorder; the expected
        // string fixes both which hooks fire and their order.
        GameSDKManager.sdk = new GameSDKInterface() {
            @Override public void restart() { hooks.append("restart "); }
            @Override public void configurationChanged(Configuration c) { hooks.append("configurationChanged "); }
            @Override public void saveInstanceState(Bundle b) { hooks.append("saveInstanceState "); }
            @Override public void onActivityResult(int q, int r, Intent d) { hooks.append("onActivityResult "); }
            @Override public void onNewIntent(Intent i) { hooks.append("onNewIntent "); }
            @Override public void finish() { hooks.append("finish"); }
        };
        // Going from stop to restart drives onRestart; the start and resume steps are plain
        // pass-throughs that this adapter doesn't record.
        GameActivity activity = controller.pause().stop().restart().start().resume().get();
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        controller.saveInstanceState(new Bundle());
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        // Delivers a result for request code 7, which reaches the adapter through
        // onActivityResult.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        controller.newIntent(new Intent());
        activity.finish();
        assertEquals("restart configurationChanged saveInstanceState onActivityResult onNewIntent finish", hooks.toString());
    }
}

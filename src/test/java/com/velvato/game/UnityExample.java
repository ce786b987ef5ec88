/*
 * Runs the real activity under Robolectric and replays a script of adapter calls. It prints
 * Logcat, each call and any non-void result, so a run reads as a transcript of what Unity would
 * see.
 */
package com.velvato.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvato.game.sdks.GameSDKInterface;
import com.velvato.game.sdks.GameSDKManager;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part; no test. Launches GameActivity, then calls the channel adapter by name, a
 * line of the file named by -Dcalls each: the method's name, then its string arguments.
 * Run: mvn -B test -Dtest=UnityExample -Dcalls=examples/unity-calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GameActivity.class).setup();
        GameSDKInterface sdk = GameSDKManager.getInstance();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            // Only the first space splits. extFunc fbshare {"toUrl":"a b"} gives extFunc and
            // fbshare {"toUrl":"a b"}, which the two-parameter branch splits once more into
            // fbshare and {"toUrl":"a b"}, so spaces inside the last argument survive.
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            // getMethods includes inherited public methods. Only the first one it lists with the
            // name is invoked before the loop breaks, so only one of a set of overloads runs, and
            // a name with no match is skipped without output.
            for (Method method : sdk.getClass().getMethods()) {
                if (!method.getName().equals(words[0])) {
                    continue;
                }
                // Every argument is passed as a String; parameters past the second stay null.
                Object[] args = new Object[method.getParameterCount()];
                if (args.length == 1) {
                    args[0] = rest;
                } else if (args.length == 2) {
                    String[] two = rest.split(" ", 2);
                    args[0] = two[0];
                    args[1] = two.length > 1 ? two[1] : "";
                }
                System.out.println("> " + line);
                Object result = method.invoke(sdk, args);
                if (method.getReturnType() != void.class) {
                    System.out.println("< " + result);
                }
                // Runs what the call posted to the main looper, so those log lines print before
                // the next call.
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
        }
    }
}

/*
 * Boots the app under Robolectric with a TradeServerStandIn listening on the app's trade port,
 * starts the manifest's launcher activity, then prints each broadcast the app sends for a set
 * number of seconds. The port is read from the resource XML, the feed file comes from the "feed"
 * property, and when the time is up the connection is destroyed and the server is given up to 2 s
 * to finish.
 */
package com.syveno.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.syveno.android.core.application.IXApplication;
import com.syveno.android.core.net.ixtcp.IXTCPManager;
import com.syveno.android.stub.TradeServerStandIn;

import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the trade server stand-in and prints each broadcast
 * the app sends. Not a test: surefire runs it only when named, see the README:
 * mvn -B test -Dtest=AppStart -Dfeed=stubs/sample.feed [-Dseconds=10]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static TradeServerStandIn standIn;

    /** The stand-in listens before the application starts, at the app's own trade_port setting. */
    @BeforeClass
    public static void startStandIn() throws Exception {
        // The port is taken from the text of the values file rather than through the app's
        // resources; for name="trade_port">N< the pattern's group 1 is N.
        String values = new String(java.nio.file.Files.readAllBytes(Paths.get("src/main/res/values/integers.xml")));
        Matcher port = Pattern.compile("name=\"trade_port\">(\\d+)<").matcher(values);
        // If nothing matches, group(1) throws IllegalStateException and nothing else in the class
        // runs.
        port.find();
        standIn = TradeServerStandIn.start(Integer.parseInt(port.group(1)),
                Paths.get(System.getProperty("feed", "stubs/sample.feed")));
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.close();
    }

    @Test
    public void run() throws Exception {
        IXApplication app = IXApplication.getIntance();
        // The launch intent names the manifest's launcher activity, which is loaded by class name
        // and built with that intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("app: started " + app.getClass().getSimpleName() + ", launching " + launch.getComponent().getShortClassName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup();
        // The "seconds" property, defaulting to 10, in milliseconds: -Dseconds=5 gives a 5000 ms
        // run.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("seconds", 10);
        int printed = 0;
        while (System.currentTimeMillis() < end) {
            // Runs queued main-looper work, so broadcasts posted there are recorded before the
            // list is read.
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            // printed counts the broadcasts already shown, so each pass prints only the new ones;
            // extras are shown as their sorted key names, without values.
            for (; printed < sent.size(); printed++) {
                Intent intent = sent.get(printed);
                Bundle extras = intent.getExtras();
                System.out.println("broadcast: " + intent.getAction() + (extras == null ? "" : " " + new java.util.TreeSet<>(extras.keySet())));
            }
            Thread.sleep(100);
        }
        // Closing the connection lets the server's thread end, and join waits up to 2000 ms for
        // it.
        IXTCPManager.getInstance().destroyConnection();
        standIn.join(2000);
    }
}

/*
 * The start command: runs the app's launcher activity in Robolectric against the backend
 * stand-in, and prints the screens it opens.
 */
package net.peltevan.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import net.peltevan.app.actsplash.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("net.peltevan.app.api", backend.baseUrl());
        System.setProperty("net.peltevan.app.weixin", backend.baseUrl());
        System.out.println("Backend stand-in at " + backend.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        System.out.println("Showing " + splash.getLocalClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing " + shown.getLocalClassName() + " " + (next.hasExtra("fragment_name") ? next.getStringExtra("fragment_name") : ""));
        backend.stop();
    }
}

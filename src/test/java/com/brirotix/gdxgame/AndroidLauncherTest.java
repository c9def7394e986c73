/*
 * Boots AndroidLauncher under Robolectric and checks what its creation wires up and that cancelled
 * activity results are absorbed. The shadow below and the @Before flag must both be in effect
 * before buildActivity runs, since together they let the libGDX Android backend start on a JVM
 * without GL or native libraries.
 */
package com.brirotix.gdxgame;

import android.app.Activity;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.brirotix.gdxgame.game.MainGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Shadowing a class outside the Android SDK works only because instrumentedPackages tells
 * Robolectric to instrument the backend package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class,
        instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** Robolectric has no EGL: the device answers that it has GLES 2.0. */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Before
    public void noNatives() {
        // Set before each test so the libGDX loader skips native libraries while the activity is
        // created.
        GdxNativesLoader.disableNativesLoading = true;
    }

    @Test
    public void onCreateBuildsTheGameAndJoinsTheLauncher() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        assertNotNull(launcher.getGame());
        assertSame(launcher, MainGame.launcher);
        assertNotNull(HeadlessGame.field(launcher, "controller"));
    }

    @Test
    public void cancelledSignInOrOpponentPickerReturnsQuietly() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        // There are no assertions: the test passes only if none of the four request codes throws
        // on a cancelled result with null data.
        for (int requestCode : new int[]{9001, 9002, 9003, 10000}) {
            launcher.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        }
    }
}

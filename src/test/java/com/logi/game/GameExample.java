package com.logi.game;

import com.secrethq.utils.PTServicesBridge;
import com.solvalio.AdIntegrator;
import com.solvalio.AnalyticsIntegrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android does, then plays the engine's part: run it with
 * mvn -q test -Dtest=GameExample and read every log line, analytics hits among them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        // Kept in a variable: the bridges hold the activity weakly.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        PTServicesBridge.currentLevelName = "Level 12";
        System.out.println("Rewarded video available: " + AdIntegrator.isRewardedVideoAvialable());
        AdIntegrator.showRewardedVideo();
        AdIntegrator.showRewardedVideo();
        AnalyticsIntegrator.sendEventLevelResult(true);
        game.destroy();
    }
}

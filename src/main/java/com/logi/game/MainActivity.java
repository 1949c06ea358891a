package com.logi.game;

import android.os.Bundle;

import com.solvalio.AdIntegrator;
import com.solvalio.AnalyticsIntegrator;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it hands itself to both bridges and starts the ads.
 */
public class MainActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdIntegrator.initBridge(this);
        AnalyticsIntegrator.initBridge(this);
        AdIntegrator.initAds();
    }
}

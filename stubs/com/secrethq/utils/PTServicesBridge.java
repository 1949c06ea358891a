// Stand-in for the engine's services bridge: the level name and the active hint are held in static
// fields that a run sets in place of the engine.
package com.secrethq.utils;

public class PTServicesBridge {
    public static String tempScreenName;
    public static String currentLevelName = "";
    public static String activeHintForThisLevel;

    public static String getCurrentLevelName() {
        return currentLevelName;
    }

    public static String getActiveHintForThisLevel() {
        return activeHintForThisLevel;
    }
}

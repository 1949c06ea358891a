// Stand-in for Google Analytics' hit builders: a hit is a map of its fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            return Map.of("t", "screenview");
        }
    }

    public static class EventBuilder {
        /**
         * Keys here are plain t, ec, ea and el; the real builders prefix each with an ampersand.
         */
        private final Map<String, String> hit = new LinkedHashMap<>(Map.of("t", "event"));

        public EventBuilder setCategory(String category) {
            hit.put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("el", label);
            return this;
        }

        public Map<String, String> build() {
            return hit;
        }
    }
}

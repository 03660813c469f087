// Stand-in for the Baidu map SDK's map status (rotation, zoom, centre): nothing is drawn, so it holds nothing.
package com.baidu.mapapi.map;

public class MapStatus {
    public static class Builder {
        public Builder rotate(float rotate) {
            return this;
        }

        public Builder zoom(float zoom) {
            return this;
        }

        public MapStatus build() {
            return new MapStatus();
        }
    }
}

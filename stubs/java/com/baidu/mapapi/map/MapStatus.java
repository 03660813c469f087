// Stand-in for the Baidu map SDK's map status: rotation, zoom and centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final float rotate;
    public final float zoom;
    public final LatLng target;

    MapStatus(float rotate, float zoom, LatLng target) {
        this.rotate = rotate;
        this.zoom = zoom;
        this.target = target;
    }

    public static class Builder {
        private float rotate;
        private float zoom = 12;
        private LatLng target;

        public Builder() {
        }

        public Builder(MapStatus status) {
            rotate = status.rotate;
            zoom = status.zoom;
            target = status.target;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(rotate, zoom, target);
        }
    }
}

// Stand-in for the Baidu map SDK's text label options: keeps the text.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {
    private String text;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    /**
     * Only the text is kept here; the SDK keeps these settings too.
     */
    public TextOptions bgColor(int bgColor) {
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        return this;
    }

    public TextOptions rotate(float rotate) {
        return this;
    }

    public TextOptions position(LatLng position) {
        return this;
    }

    public String getText() {
        return text;
    }
}

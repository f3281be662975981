// Stand-in for MPAndroidChart's Entry (the library is not served): a value with optional data.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;
    private Object data;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}

package com.example.rdgslabw.pager_adapter_test;

/**
 * One linear-acceleration sample for the chart: seconds since the run's first sample and the
 * three axes.
 */
public class AccelData {

    private double timestamp;
    private float x, y, z;

    public AccelData(double timestamp, float x, float y, float z) {
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}

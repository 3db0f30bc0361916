// Stand-in for the achartengine chart library, which no registry serves: it draws nothing, so the
// settings are taken and dropped.
package org.achartengine.renderer;

public class XYMultipleSeriesRenderer {

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void addXTextLabel(double x, String text) {
    }

    public void addYTextLabel(double y, String text) {
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
    }
}

// Stand-in for the achartengine chart library, which no registry serves: it keeps the settings.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public boolean zoomButtonsVisible;
    public final Map<Double, String> xTextLabels = new TreeMap<>();
    public final Map<Double, String> yTextLabels = new TreeMap<>();
    public final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();

    public void setZoomButtonsVisible(boolean visible) {
        zoomButtonsVisible = visible;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }
}

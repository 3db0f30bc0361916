// Stand-in for the achartengine chart library, which no registry serves: it draws nothing, so the
// settings are taken and dropped.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

    public void setColor(int color) {
    }

    public void setPointStyle(PointStyle pointStyle) {
    }

    public void setFillPoints(boolean fillPoints) {
    }

    public void setLineWidth(float lineWidth) {
    }

    public void setDisplayChartValues(boolean displayChartValues) {
    }
}

// Stand-in for the achartengine chart library, which no registry serves.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    public final String title;
    public final List<double[]> points = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void add(double x, double y) {
        points.add(new double[]{x, y});
    }
}

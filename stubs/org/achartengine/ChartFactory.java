// Stand-in for the achartengine chart library, which no registry serves: it draws nothing.
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    /** A plain view that keeps the data and renderer it was given. */
    public static class LineChartView extends View {
        public final XYMultipleSeriesDataset dataset;
        public final XYMultipleSeriesRenderer renderer;

        LineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
            super(context);
            this.dataset = dataset;
            this.renderer = renderer;
        }
    }

    public static View getLineChartView(Context context, XYMultipleSeriesDataset dataset,
                                        XYMultipleSeriesRenderer renderer) {
        return new LineChartView(context, dataset, renderer);
    }
}

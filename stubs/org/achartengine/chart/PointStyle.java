// Stand-in for the achartengine chart library, which no registry serves.
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}

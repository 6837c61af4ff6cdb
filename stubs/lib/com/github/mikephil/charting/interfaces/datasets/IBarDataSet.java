/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

/** A data set of bars. */
public interface IBarDataSet extends IDataSet {
}

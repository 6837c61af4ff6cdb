/*
 * Stand-in for the chart library com.github.mikephil.charting, which no registry here serves (a renderer,
 * not rebuilt): it keeps what it is given and draws plainly. Only the members the app calls.
 */
package com.github.mikephil.charting.components;

/** The chart's description; it has no text here, so nothing is drawn for it. */
public class Description extends ComponentBase {
}

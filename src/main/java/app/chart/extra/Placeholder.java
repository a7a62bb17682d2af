/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package app.chart.extra;

public class Placeholder {}

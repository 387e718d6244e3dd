/*
 * Stand-in for the support SDK's reporter type (the SDK's 7.x generation is not served): what the
 * SDK's facade hands out from getReporter.
 */
package app.drawable.reporting;

public interface Reporter {
}

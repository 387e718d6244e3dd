/*
 * Stand-in for the support SDK's default reporter (the SDK's 7.x generation is not served).
 */
package app.drawable.reporting;

public class DefaultReporter implements Reporter {
}

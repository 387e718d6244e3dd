/*
 * Chainable setters that a controller uses to configure EmptySessionModel.
 */
package io.parking.core.ui.activesession;

public interface EmptySessionModelBuilder {

  EmptySessionModelBuilder id(CharSequence chars);

  EmptySessionModelBuilder instructionText(String p0);
}

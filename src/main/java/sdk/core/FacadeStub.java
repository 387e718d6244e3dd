/*
 * Module stub whose getSettings always throws a NullPointerException when called.
 */
package sdk.core;

import sdk.core.config.ConfigStore;
import sdk.core.module.SdkModule;

public class FacadeStub
  implements SdkModule
{
  public FacadeStub() {}
  
  public ConfigStore getSettings()
  {
    throw null;
  }
}

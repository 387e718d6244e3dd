/*
 * Stand-in for the support SDK's module marker (the SDK's 7.x generation is not served): the type
 * its campaigns facades implement.
 */
package sdk.core.module;

public interface SdkModule {
}

/*
 * Stand-in for the support SDK's FAQ host contract (the SDK's 7.x generation is not served): the
 * activity that holds the section list gives it the section controller.
 */
package com.helpshift.support.x;

public interface SectionControllerHost {
    SectionController getSectionController();
}

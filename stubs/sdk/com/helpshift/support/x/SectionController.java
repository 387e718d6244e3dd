/*
 * Stand-in for the support SDK's FAQ section navigation (the SDK's 7.x generation is not served):
 * opens a section from a bundle that carries "sections", "sectionPublishId" and "withTagsMatching".
 */
package com.helpshift.support.x;

import android.os.Bundle;

public interface SectionController {
    void openSection(Bundle bundle);
}

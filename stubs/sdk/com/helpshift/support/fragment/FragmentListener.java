/*
 * Stand-in for the support SDK's callbacks from a support screen to its host (the SDK's 7.x
 * generation is not served): the user asked to add an attachment, which may be edited or not.
 */
package com.helpshift.support.fragment;

public interface FragmentListener {
    void onAttachmentRequested(AttachmentType type, boolean isEditable);
}

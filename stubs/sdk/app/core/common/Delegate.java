/*
 * Stand-in for the support SDK's delegate that the host app may register to open attachments
 * itself (the SDK's 7.x generation is not served). The app registers none, so it reports that none
 * is registered, and it is never asked to open a file.
 */
package app.core.common;

import java.io.File;

public class Delegate {

    public boolean isDelegateRegistered() {
        return false;
    }

    public void displayAttachmentFile(File file) {
    }
}

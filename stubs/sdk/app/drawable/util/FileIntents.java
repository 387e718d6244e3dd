/*
 * Stand-in for the support SDK's helper that builds the intent to view an attached file (the SDK's
 * 7.x generation is not served). The app declares no file provider, so the intent carries the
 * file's own uri, with read permission granted.
 */
package app.drawable.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class FileIntents {

    private FileIntents() {
    }

    public static Intent getViewFileIntent(Context context, File file, String contentType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), contentType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}

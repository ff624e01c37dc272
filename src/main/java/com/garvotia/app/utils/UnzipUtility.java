package com.garvotia.app.utils;

import android.content.Context;

import com.garvotia.app.preferences.Preferences;

/**
 * Unzips a downloaded region archive into the app's files folder. The archive's entries sit under
 * a top-level folder named after the region, so its files land in filesDir/&lt;flavor&gt;/.
 */
public class UnzipUtility {

    /**
     * Extraction, with its guard against entries that leave the folder, is
     * FileUtilities.UnzipOperation's; the zip is deleted afterwards. False when it failed.
     */
    public static boolean unzip(Context context, String zipPath) {
        return FileUtilities.UnzipOperation.unzip(zipPath, context.getFilesDir(), new Preferences(context));
    }
}

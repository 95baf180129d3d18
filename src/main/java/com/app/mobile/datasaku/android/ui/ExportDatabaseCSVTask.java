/*
 * On a background thread, makes sure a Download directory exists under external storage, creating
 * missing parent directories, and reports true.
 */
package com.app.mobile.datasaku.android.ui;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public class ExportDatabaseCSVTask extends AsyncTask<String, Void, Boolean> {
    File file = null;

    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(final String... args) {

        // The path is the external storage root, a separator and Download; the empty child name
        // leaves it as that directory, and the task's arguments are not read.
        File exportDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Download", "");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        return true;
    }

    @Override
    protected void onPostExecute(final Boolean success) {

        if (success) {
        }
    }
}

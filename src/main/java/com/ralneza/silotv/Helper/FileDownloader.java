/*
 * Downloads a file over HTTP into a HMIPDF folder under the public Downloads directory and opens
 * it with an application/pdf view intent, showing the Utilities progress indicator meanwhile.
 * downloadAndView stores the context and starts an AsyncTask. Its background step reuses a cached
 * non-empty file or streams the URL into that file, then calls viewPdf. The context must come
 * through downloadAndView, since the constructor only builds Utilities and viewPdf starts the
 * activity on the stored context.
 */
package com.ralneza.silotv.Helper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
    /**
     * Read buffer size: 1024 * 1024 = 1,048,576 bytes per read.
     */
    private static final int MEGABYTE = 1024 * 1024;
    Utilities mUtilities;
    Context context;
    private ProgressDialog dialog;



    public FileDownloader(Context context) {
       mUtilities = new Utilities(context);
    }

    /**
     * Rebuilds the same folder path the download uses, creating it if absent, and points a view
     * intent at the named file as a file URI.
     */
    private void viewPdf(String file) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "HMIPDF";
        File fileexist = new File(path);
        fileexist.mkdirs();
        File reffile = new File(path, file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(reffile), "application/pdf");
        context.startActivity(intent);
    }



    public void downloadAndView(Context ctx, String URL, String fileName) {

        this.context = ctx;
        new DownloadFile().execute(URL, fileName);
    }



    @SuppressLint("StaticFieldLeak")
    private class DownloadFile extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            mUtilities.showProgress();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Parameters arrive in the order execute was given them: URL first, file name second.
            String fileUrl = strings[0];
            String fileName = strings[1];
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "HMIPDF";
            File folder = new File(extStorageDirectory);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            final File pdfFile = new File(folder, fileName);
            // An existing non-empty file is shown directly; an empty one is replaced by a fresh download
            if (pdfFile.exists()) {
                if (pdfFile.length() > 0) {
                    viewPdf(fileName);
                    return null;
                }
                pdfFile.delete();
            }
            try {
                // If the download below fails, this file is deleted, so the next call downloads
                // again.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                URL url = new URL(fileUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                try (FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
                     InputStream inputStream = urlConnection.getInputStream()) {
                    byte[] buffer = new byte[MEGABYTE];
                    int bufferLength;
                    // read returns -1 at end of stream, which ends the loop; each chunk writes
                    // only the bytes actually read.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                    }
                } finally {
                    // Runs after the try-with-resources has closed both streams, whether the copy
                    // succeeded or threw.
                    urlConnection.disconnect();
                }
                viewPdf(fileName);
                return null;
            } catch (Exception e) {
                // A partial file would be opened as the cached copy next time.
                pdfFile.delete();
                LogTraces.print(e);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // doInBackground returns null on every path, so the progress indicator is hidden after
            // cached views, downloads and failures alike.
            mUtilities.hideProgress();
        }
    }

}

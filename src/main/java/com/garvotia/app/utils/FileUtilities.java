/*
 * Older file helpers for downloaded region content. They extract a downloaded zip into a content
 * folder while recording the extracted path and download status in Preferences, copy a bundled
 * asset to the app's external files directory, and log directory contents and stored versions.
 * UnzipOperation.unzip drives extraction: each file entry is checked to stay inside the
 * destination, its folders are created, and writeZipEntry2File hands it to writeStream2File for
 * the byte copy. Any IOException ends the run with false. The class is marked deprecated.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.garvotia.app.preferences.Preferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@Deprecated
public class FileUtilities {
    public static final String DEBUG_TAG = "FILE_OPERATION_DEBUG";

    /**
     * init logs the same three Preferences values under both the initial and the final labels.
     */
    public static class FileCheck {

        Context context;
        File mainFileDirectory;
        File legacyFileDirectory, legacyMapFile;
        Preferences preference;

        public FileCheck(Context context) {
            this.context = context;
            preference = new Preferences(context);
            legacyFileDirectory = new File(context.getFilesDir(), "Honey Guide");
        }

        public void init() {
            Logger.e(DEBUG_TAG, "initial file version: " + preference.getFileVersion());
            Logger.e(DEBUG_TAG, "initial map version: " + preference.getMapVersion());
            Logger.e(DEBUG_TAG, "initial file path: " + preference.getFilePath());

            Logger.e(DEBUG_TAG, "final file version: " + preference.getFileVersion());
            Logger.e(DEBUG_TAG, "final map version: " + preference.getMapVersion());
            Logger.e(DEBUG_TAG, "final file path: " + preference.getFilePath());
        }
    }

    public static class UnzipOperation {

        /**
         * Extracts every file entry below destDirectory, deletes the zip and then marks the
         * download done. A failure while writing an entry stops the extraction, keeps the zip and
         * returns false.
         */
        public static boolean unzip(String zipFilePath, File destDirectory, Preferences preference) {
            // Declared outside the try so the finally block can close it even if opening or
            // reading fails.
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(zipFilePath);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();

                ZipEntry entry = null;
                File entryDestination = null;

                // start unzip operation
                while(entries.hasMoreElements()) {
                    entry = entries.nextElement();
                    // Entry names may contain folders, such as region/img/a.jpg, which resolve
                    // below destDirectory here.
                    entryDestination = new File(destDirectory, entry.getName());
                    // directory entries are skipped; folders are created for the files inside them
                    if(entry.isDirectory()) {
                        continue;
                    } else {
                        // The canonical path resolves .. and links, so a name such as ../x that
                        // would land outside destDirectory is logged and skipped.
                        if(!isInsideDirectory(destDirectory, entryDestination)) {
                            Logger.e(DEBUG_TAG, "skipping zip entry outside destination: " + entry.getName());
                            continue;
                        }
                        // This creates the parent of destDirectory. destDirectory itself and any
                        // subfolders are made by the mkdirs on the entry's own parent below.
                        File parentDirectory = destDirectory.getParentFile();
                        if(!parentDirectory.exists()) {
                            parentDirectory.mkdirs();
                        }
                        // store file path in shared preferences
                        preference.setFilePath(entryDestination.getParent() + "/");
                        Logger.e(DEBUG_TAG, "preference file path: " + preference.getFilePath());

                        // create file folder
                        if(!entryDestination.getParentFile().exists()) {
                            entryDestination.getParentFile().mkdirs();
                        }
                        // An IOException here leaves the loop through the catch below. The zip is
                        // then kept, the download status is not set, and files already written
                        // stay on disk.
                        writeZipEntry2File(zipFile, entry, entryDestination);
                    }
                }

                // delete zip file
                zipFile.close();
                Logger.e(DEBUG_TAG, "delete status for zip file: " + zipFilePath + " status: " + new File(zipFilePath).delete());
                preference.setDownloadStatus(true);
                return true;
            } catch(IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if(null != zipFile) {
                    try {
                        zipFile.close();
                    } catch(IOException e) {
                    }
                }
            }
        }

        /**
         * Appending the separator stops a sibling that shares the prefix from matching: with base
         * /data/abc, /data/abc2/f fails while /data/abc/f passes. An IOException from
         * canonicalisation propagates and ends unzip with false.
         */
        private static boolean isInsideDirectory(File directory, File file) throws IOException {
            String base = directory.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        }

        private static void writeZipEntry2File(ZipFile zipFile, ZipEntry entry, File destFile) throws IOException {
            try {
                writeStream2File(zipFile.getInputStream(entry), destFile, zipFile);
            } catch(IOException e) {
                e.printStackTrace();
                throw e;
            }

        }

        /**
         * Copies in 1 KB chunks and closes both streams in finally. Errors during copy are thrown
         * to the caller; errors on close are ignored.
         */
        private static void writeStream2File(InputStream inputStream, File outputFile, ZipFile zipFile) throws IOException {
            BufferedInputStream inputBufferedStream = null;
            BufferedOutputStream outputBufferedStream = null;
            byte[] buffer = null;
            int numBytesRead = 0;

            // write into file
            try {
                inputBufferedStream = new BufferedInputStream(inputStream);
                // FileOutputStream creates or truncates the target, so an existing file with the
                // same entry name is overwritten.
                outputBufferedStream = new BufferedOutputStream(new FileOutputStream(outputFile));
                buffer = new byte[1024];

                while(true) {

                    numBytesRead = inputBufferedStream.read(buffer);
                    if(numBytesRead == -1)
                        break;

                    outputBufferedStream.write(buffer, 0, numBytesRead);
                }
                outputBufferedStream.flush();

            } catch(IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                if(null != outputBufferedStream) {
                    try {
                        outputBufferedStream.close();

                    } catch(IOException e) {

                    }
                }

                if(null != inputBufferedStream) {
                    try {
                        inputBufferedStream.close();
                    } catch(IOException e) {
                    }
                }
            }
        }

    }

    public static class FileOperation {

        public static void copyMapFileFromAssetsToStorage(Context context) {
            context.getAssets();
        }

        /**
         * Copy an input stream to an output stream.
         *
         * @param in
         * @param out
         * @throws java.io.IOException
         */
        static void copyFile(InputStream in, OutputStream out) throws IOException {

            // Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed
            // here, so the caller owns both.
            byte[] buffer = new byte[1024];
            int read;
            while((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }

        /**
         * Copies the named asset to a file of the same name in the external files directory,
         * overwriting any earlier copy. Returns true only after the output is closed; an
         * IOException is logged and gives false.
         */
        public static boolean copyMapFileFromAssetsToStorage(String mapFileName, Context context) {
            AssetManager assetManager = context.getAssets();
            InputStream in = null;
            OutputStream out = null;
            File outFile = null;
            try {

                in = assetManager.open(mapFileName);

                outFile = new File(context.getExternalFilesDir(null), mapFileName);
                out = new FileOutputStream(outFile);
                FileOperation.copyFile(in, out);
                // Closed here on the success path. The finally block closes them again, which has
                // no effect on streams already closed.
                in.close();
                out.flush();
                out.close();

                return true;
            } catch(IOException e) {
                Log.e("tag", "Failed to copy asset file: " + mapFileName, e);
            } finally {
                if(null != in) {
                    try {
                        in.close();
                    } catch(IOException e) {
                    }
                }
                if(null != out) {
                    try {
                        out.close();
                    } catch(IOException e) {
                    }
                }
            }

            return false;
        }

        /**
         * Logs only the direct children of directory, not the contents of subfolders.
         */
        public static void debugFile(File directory) {


            for(File f : directory.listFiles()) {
                if(f.isFile()) {
                    Logger.e(DEBUG_TAG, "file name --> " + f.getName() + " file path --> " + f.getAbsolutePath());
                } else if(f.isDirectory()) {
                    Logger.e(DEBUG_TAG, "directory name --> " + f.getName() + " directory name --> " + f.getAbsolutePath());
                }
            }
        }
    }
}

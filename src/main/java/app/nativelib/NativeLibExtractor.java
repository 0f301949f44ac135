/*
 * Copies a native library out of the app's installed APK files into a destination file.
 * getApkPaths lists the base APK and then any split APKs. findLibraryEntry opens each APK in turn
 * and looks for lib/<abi>/<name> for each requested ABI. extract then streams the matching entry
 * to disk, making up to five attempts and accepting a write only when the bytes copied equal the
 * file's length. The open ZipFile travels inside an ApkEntry from the search to extract, whose
 * finally block closes it.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor implements NativeLibs.Extractor {
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    /**
     * The base APK path comes first and split APK paths follow, so two splits give a three-element
     * array. Below Lollipop, or with no splits, only the base path is returned.
     */
    private String[] getApkPaths(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] splitSourceDirs = ai.splitSourceDirs;

            if (splitSourceDirs != null && splitSourceDirs.length != 0) {
                String[] result = new String[splitSourceDirs.length + 1];
                result[0] = ai.sourceDir;
                System.arraycopy(splitSourceDirs, 0, result, 1, splitSourceDirs.length);
                return result;
            }
        }

        return new String[] { ai.sourceDir };
    }

    /**
     * Returns the first match, trying APKs in order and, within each APK, ABIs in the caller's
     * order. The matching ZipFile is returned still open. Returns null when no APK holds the
     * entry.
     */
    private ApkEntry findLibraryEntry(Context context, String[] abis, String libraryName, LibraryInstaller installer) {
        int retries;
        String[] apks = getApkPaths(context);

        ZipFile zipFile = null;
        for (String apk : apks) {
            zipFile = null;
            retries = 0;
            // The post-increment allows five open attempts (retries 0 to 4). An APK that still
            // fails to open is skipped.
            while (retries++ < 5) {
                try {
                    zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {}
            }
            if (zipFile == null) {
                continue;
            }

            ZipEntry zipEntry;

            retries = 0;
            while (retries++ < 5) {
                for (String abi : abis) {
                    // With the platform separator '/', abi arm64-v8a and name libfoo.so this gives
                    // lib/arm64-v8a/libfoo.so.
                    String entryPath = "lib" + File.separatorChar + abi + File.separatorChar + libraryName;
                    installer.log("Looking for %s in APK %s...", entryPath, apk);
                    if ((zipEntry = zipFile.getEntry(entryPath)) != null) {
                        return new ApkEntry(zipFile, zipEntry);
                    }
                }
            }

            // Only a ZipFile without a matching entry is closed here.
            try {
                zipFile.close();
            } catch (IOException ignored) {}
        }

        return null;
    }

    /**
     * Copies in 4 KiB chunks until read returns -1 and returns the total bytes, which extract
     * compares with the written file's length.
     */
    private long copyStream(InputStream from, OutputStream to) throws IOException {
        int read;
        byte[] buffer = new byte[1024 * 4];
        long total = 0;
        while ((read = from.read(buffer)) != -1) {
            to.write(buffer, 0, read);
            total += read;
        }
        to.flush();

        return total;
    }

    @Override
    public void extract(Context context, String[] abis, String libraryName, File destination, LibraryInstaller installer) {
        int retries;
        ApkEntry apkEntry = null;

        try {
            apkEntry = findLibraryEntry(context, abis, libraryName, installer);

            // Thrown with apkEntry still null, so the finally block has nothing to close and the
            // exception reaches the caller.
            if (apkEntry == null) {
                throw new LibraryNotFoundException(libraryName);
            }

            InputStream zipInputStream;
            FileOutputStream fileOutputStream;

            retries = 0;
            // Five write attempts. An IOException, a file that can't be created, or a size
            // mismatch moves on to the next attempt.
            while (retries++ < 5) {
                installer.log("Found %s! Extracting...", libraryName);

                try {
                    if (destination.exists() || destination.createNewFile()) {
                        zipInputStream = null;
                        fileOutputStream = null;
                        try {
                            zipInputStream = apkEntry.zipFile.getInputStream(apkEntry.zipEntry);
                            fileOutputStream = new FileOutputStream(destination);

                            long copied = copyStream(zipInputStream, fileOutputStream);
                            // Flushes the written data to storage before the length is read, so
                            // the size check measures what is on disk.
                            fileOutputStream.getFD().sync();
                            long fileSize = destination.length();

                            // On a mismatch the partial file stays and the loop repeats. The new
                            // FileOutputStream truncates it on the next attempt.
                            if (copied == fileSize) {
                                closeQuietly(zipInputStream);
                                closeQuietly(fileOutputStream);

                                // Makes the file readable and executable by everyone and writable
                                // by its owner only.
                                destination.setReadable(true, false);
                                destination.setExecutable(true, false);
                                destination.setWritable(true);

                                return;
                            }
                        } catch (FileNotFoundException e) {

                        } finally {
                            closeQuietly(zipInputStream);
                            closeQuietly(fileOutputStream);
                        }
                    }
                } catch (IOException e) {
                }
            }
            // Reached after five failed attempts. No exception is thrown, so extract returns
            // normally.
            installer.log("FATAL! Couldn't extract the library from the APK!");
        } finally {
            try {
                // Closes the ZipFile that findLibraryEntry left open, whether extraction
                // succeeded, failed or threw.
                if (apkEntry != null && apkEntry.zipFile != null) {
                    apkEntry.zipFile.close();
                }
            } catch (IOException e) {}
        }
    }

    /**
     * Pairs an open ZipFile with its matched entry so extract can read the entry and close the
     * file afterwards.
     */
    private static class ApkEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public ApkEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }
}

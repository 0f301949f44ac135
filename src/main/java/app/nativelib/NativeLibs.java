package app.nativelib;

import android.content.Context;

import java.io.File;

/**
 * NativeLibs is an Android NDK library installer.
 */
public class NativeLibs {
    public interface LoadCallback {
        /**
         * Called when no error occured.
         */
        void onSuccess();

        /**
         * Called when an error occured, may be {@link UnsatisfiedLinkError}.
         * @param throwable the error
         */
        void onFailure(Throwable throwable);
    }

    /**
     * Install a native library.
     *
     * @param context a valid {@link android.content.Context} to extract the library from.
     * @param libraryName name of the library to load.
     */
    public static void install(Context context, String libraryName) {
        // Installs without an explicit ABI and without a callback.
        installWithCallback(context, libraryName, null, null);
    }

    /**
     * Same as {@link NativeLibs#install(android.content.Context, String)}, with an optional callback
     * to receive events about the library installation.
     * @param context a valid {@link android.content.Context} to extract the library from.
     * @param libraryName name of the library to load.
     * @param callback a callback that's called when the operation has completed or failed.
     */
    public static void installWithCallback(Context context, String libraryName, String abi, LoadCallback callback) {
        new LibraryInstaller().install(context, libraryName, abi, callback);
    }

    /**
     * The shown implementation tries ABIs in array order. It throws LibraryNotFoundException only
     * when no APK has the library under any of them.
     */
    public interface Extractor {
        /**
         * Extracts the native library.
         * @param context a valid Context
         * @param abis supported abis
         * @param libraryName name of library
         * @param destination file
         */
        void extract(Context context, String[] abis, String libraryName, File destination, LibraryInstaller installer);
    }

    /**
     * Maps library names and ABIs to file paths, and records which libraries loaded or failed.
     */
    public interface PathResolver {
        String getAbiPath(String abi);
        String[] getAbi();
        String resolvePath(String libraryName);
        void markLoaded(String libraryName);
        void markFailed(String libraryName);
    }

    /**
     * Sink for log messages.
     */
    public interface LogSink {
        /**
         * Log a message.
         * @param message the message
         */
        void log(String message);
    }
}

/*
 * Runs one synchronous library install as a Runnable and reports the outcome to a callback.
 * Success follows only a normal return from installSync, and failure happens when installSync
 * throws UnsatisfiedLinkError or LibraryNotFoundException.
 */
package app.nativelib;

import android.content.Context;

class LoadTask implements Runnable {

    final Context context;
    final LibraryInstaller installer;
    final NativeLibs.LoadCallback callback;
    final String libraryName;
    final String abi;

    LoadTask(LibraryInstaller installer, Context context, String libraryName, String abi, NativeLibs.LoadCallback callback) {
        this.installer = installer;
        this.context = context;
        this.libraryName = libraryName;
        this.abi = abi;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            installer.installSync(context, libraryName, abi);
            // Reached only when installSync returned without throwing.
            callback.onSuccess();
        } catch (UnsatisfiedLinkError | LibraryNotFoundException throwable) {
            callback.onFailure(throwable);
        }
    }
}

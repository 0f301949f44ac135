package app.nativelib;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Loads a native library, extracting it first from the app's APKs into the app's own "lib" folder
 * when the system can't load it as it is.
 */
public class LibraryInstaller {
    private final NativeLibs.Extractor extractor = new NativeLibExtractor();
    private final NativeLibs.LogSink logSink = new LogcatSink();
    private NativeLibs.PathResolver resolver;

    /**
     * Without a callback the library is installed on the calling thread; with one, on a thread of
     * its own that reports to the callback.
     */
    public void install(Context context, String libraryName, String abi, NativeLibs.LoadCallback callback) {
        if (callback == null) {
            installSync(context, libraryName, abi);
        } else {
            new Thread(new LoadTask(this, context, libraryName, abi, callback)).start();
        }
    }

    public synchronized void installSync(Context context, String libraryName, String abi) {
        if (resolver == null) {
            resolver = new AppPathResolver(context);
        }
        try {
            System.loadLibrary(libraryName);
            resolver.markLoaded(libraryName);
            return;
        } catch (UnsatisfiedLinkError e) {
            log("%s is not loadable as it is, extracting it...", libraryName);
        }
        File destination = new File(resolver.resolvePath(libraryName));
        try {
            String[] abis = abi != null ? new String[] { abi } : resolver.getAbi();
            extractor.extract(context, abis, System.mapLibraryName(libraryName), destination, this);
            System.load(destination.getAbsolutePath());
            resolver.markLoaded(libraryName);
        } catch (UnsatisfiedLinkError | LibraryNotFoundException e) {
            resolver.markFailed(libraryName);
            throw e;
        }
    }

    void log(String format, Object... args) {
        logSink.log(String.format(Locale.US, format, args));
    }

    /**
     * The device's supported ABIs, in order. Libraries go into the app's own "lib" folder.
     */
    private static class AppPathResolver implements NativeLibs.PathResolver {
        private final File libDir;
        private final Set<String> loaded = new HashSet<String>();
        private final Set<String> failed = new HashSet<String>();

        AppPathResolver(Context context) {
            this.libDir = context.getDir("lib", Context.MODE_PRIVATE);
        }

        @Override
        public String getAbiPath(String abi) {
            return new File(libDir, abi).getPath();
        }

        @Override
        public String[] getAbi() {
            return Build.SUPPORTED_ABIS;
        }

        @Override
        public String resolvePath(String libraryName) {
            return new File(libDir, System.mapLibraryName(libraryName)).getPath();
        }

        @Override
        public void markLoaded(String libraryName) {
            failed.remove(libraryName);
            loaded.add(libraryName);
        }

        @Override
        public void markFailed(String libraryName) {
            failed.add(libraryName);
        }
    }

    private static class LogcatSink implements NativeLibs.LogSink {
        @Override
        public void log(String message) {
            Log.d("NativeLibs", message);
        }
    }
}

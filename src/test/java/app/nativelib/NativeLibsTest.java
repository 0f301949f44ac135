/*
 * Tests native library installation against a zip written in the test. The test copies a real
 * shared library from the running JDK into the zip under lib, the first supported ABI and the
 * mapped library name, and points the application's sourceDir at that zip. It then checks two
 * outcomes: installWithCallback must copy the entry byte for byte into the app's private lib
 * directory and report success, and a name with no entry must report LibraryNotFoundException. The
 * install helper turns the asynchronous callback into a return value.
 */
package app.nativelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeLibsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs with a callback and waits for its thread; returns the failure, or null on success. */
    private Throwable install(String name, String abi) throws InterruptedException {
        // A one-element array lets the anonymous callback write the outcome. The latch's countDown
        // and await order that write before the read on the test thread, even if the callback runs
        // on another thread.
        final Throwable[] failure = {new AssertionError("no callback")};
        final CountDownLatch done = new CountDownLatch(1);
        NativeLibs.installWithCallback(app, name, abi, new NativeLibs.LoadCallback() {
            @Override
            public void onSuccess() {
                failure[0] = null;
                done.countDown();
            }

            @Override
            public void onFailure(Throwable throwable) {
                failure[0] = throwable;
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within 30 seconds.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return failure[0];
    }

    @Test
    public void extractsAndLoadsLibraryFromApkOrReportsItMissing() throws Exception {
        File jdkLib = new File(System.getProperty("java.home"), "lib");
        // The library must load on the host, so it is taken from the JDK itself, with jimage tried
        // first and zip as the fallback.
        File so = new File(jdkLib, System.mapLibraryName("jimage"));
        if (!so.isFile()) {
            so = new File(jdkLib, System.mapLibraryName("zip"));
        }
        byte[] bytes = Files.readAllBytes(so.toPath());
        File apk = new File(app.getCacheDir(), "base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk.toPath()))) {
            // The entry name is lib, the ABI and the mapped file name, and install is given the
            // same ABI, so the lookup can find this entry.
            zip.putNextEntry(new ZipEntry("lib/" + Build.SUPPORTED_ABIS[0] + "/" + System.mapLibraryName("nltest")));
            zip.write(bytes);
            zip.closeEntry();
        }
        // From here on, the installer reads this zip as the app's package file.
        app.getApplicationInfo().sourceDir = apk.getPath();

        assertNull(install("nltest", Build.SUPPORTED_ABIS[0]));
        File extracted = new File(app.getDir("lib", Context.MODE_PRIVATE), System.mapLibraryName("nltest"));
        assertArrayEquals(bytes, Files.readAllBytes(extracted.toPath()));

        // The zip holds no entry for this name, so the reported failure must be a
        // LibraryNotFoundException.
        assertTrue(install("nltestmissing", Build.SUPPORTED_ABIS[0]) instanceof LibraryNotFoundException);
    }
}

package app.nativelib;

/**
 * Thrown when no APK of the app holds the library under any of the ABIs tried.
 */
public class LibraryNotFoundException extends RuntimeException {
    public LibraryNotFoundException(String libraryName) {
        super("Could not find library " + libraryName + " in the APK");
    }
}

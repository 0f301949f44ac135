/*
 * Writes a captured JPEG into a CaptureByService folder under the app's external files directory
 * and records it in the intruder list as the file path and capture time joined by '#'.
 */
package apps.security.applocker;

import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class PassWordDialogPictureCallback implements Camera.PictureCallback {
    final PassWordDialog dialog;

    PassWordDialogPictureCallback(PassWordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        String path = dialog.getExternalFilesDir(null) + "/CaptureByService";
        File captureDir = new File(path);
        if (!captureDir.exists() && !captureDir.mkdirs()) {
            captureDir.mkdirs();
        }
        String captureFileTitle = "ServiceClickedPic__" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        String imageFileName = captureDir.getPath() + File.separator + captureFileTitle;
        File outputFile = new File(imageFileName);
        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            fos.write(data);
            String captureTime = new SimpleDateFormat("dd/MM/yyyy  HH:mm:ss").format(new Date(System.currentTimeMillis()));
            // The entry is added only after the bytes were written; any failure skips it without
            // notice.
            dialog.dataHelper.addHacker(dialog.getApplicationContext(), imageFileName + "#" + captureTime);
        } catch (Exception e) {
        }
        // The camera is released whether or not saving succeeded, because the try block catches
        // every exception.
        camera.release();
    }
}

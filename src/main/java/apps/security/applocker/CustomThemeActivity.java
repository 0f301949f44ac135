/*
 * Lets the user pick a still or animated image as a background and previews it. onCreate opens the
 * shared preferences, wires the re-pick and confirm buttons to listeners, and asks for storage
 * permission first. The picker opens at once if the permission is already held, or from
 * onRequestPermissionsResult once it is granted. onActivityResult resolves the picked content Uri
 * to a file path and shows it in either the GIF view or the plain image view. It also keeps the
 * path in imagePath.
 */
package apps.security.applocker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.security.applocker.applock.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CustomThemeActivity extends android.support.v7.app.AppCompatActivity {

    ImageView backgroundImageView;
    GifImageView gifImageView;

    /**
     * Ties onActivityResult back to the picker started in pickImage. Other request codes are
     * ignored.
     */
    private final int pickImageRequestCode = 10000;
    /**
     * Starts empty and is replaced only after a pick resolves to a file path. A cancelled pick, or
     * one with no path, keeps the previous value.
     */
    String imagePath = "";
    SharedPreferences preferences;
    /**
     * Both storage permissions are requested together, while hasStoragePermission checks only the
     * write permission, so the write grant decides whether the request is made.
     */
    final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private boolean hasStoragePermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    final void pickImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"});
        startActivityForResult(intent, pickImageRequestCode);
    }

    private void requestStoragePermission() {
        android.support.v4.app.ActivityCompat.requestPermissions(this, storagePermissions, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            Uri selectedImage = data.getData();
            // "_data" is the MediaStore column that holds a file path. A provider without it gives
            // a column index of -1, which the check below turns into a null path.
            String[] filePathColumn = {"_data"};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            // The lock screens load the background from a file path, so a picture that has none
            // is ignored.
            if (picturePath == null) {
                return;
            }

            // The choice is made by substring, so a path such as "/pictures/a.gif" takes the
            // animated branch and every other path shows as a still image.
            if(picturePath.contains(".gif")) {
                GifDrawable gifDrawable = null;
                try {
                    // An unreadable file throws IOException here. The drawable then stays null,
                    // the views are left as they were, and imagePath is still set below.
                    gifDrawable = new GifDrawable(picturePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(gifDrawable != null) {
                    gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    gifImageView.setImageDrawable(gifDrawable);
                    gifImageView.setVisibility(View.VISIBLE);
                    backgroundImageView.setVisibility(View.GONE);
                }

            } else {
                // Still images are shown from the content Uri rather than the resolved path. The
                // GIF view is hidden so only one background is visible.
                gifImageView.setVisibility(View.GONE);
                backgroundImageView.setVisibility(View.VISIBLE);
                backgroundImageView.setImageURI(selectedImage);
            }
            imagePath = picturePath;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
        setContentView(R.layout.custom_theme);

        backgroundImageView = findViewById(R.id.theme_bg);
        gifImageView = findViewById(R.id.theme_bg_gif);

        findViewById(R.id.re_pick).setOnClickListener(new CustomThemeBackListener(this));
        findViewById(R.id.confirm).setOnClickListener(new CustomThemeSaveListener(this));

        if (!hasStoragePermission()) {
            requestStoragePermission();
        } else {
            pickImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 matches requestStoragePermission. Only the first result, the write permission,
        // decides whether the picker opens.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }
}

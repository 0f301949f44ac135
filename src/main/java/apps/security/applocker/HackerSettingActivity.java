/*
 * Settings screen that reads two booleans and a count from the "MyPreferences" file, shows them in
 * two check boxes and a text label, and hands later changes to three listener classes, each given
 * this activity. The stored count picks its label from a string array by 1-based position. It also
 * holds helpers that check and request camera, storage and phone permissions under one request
 * code.
 */
package apps.security.applocker;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.security.applocker.applock.R;

public class HackerSettingActivity extends AppCompatActivity {
    /**
     * Loaded from "hacker_audio" in onCreate; false when the key has never been written.
     */
    Boolean audioEnabled = false;
    CheckBox audioCheckBox;
    Boolean cameraEnabled = false;
    CheckBox cameraCheckBox;
    RelativeLayout hackerCountLayout;
    TextView countText;
    String[] countOptions ;
    /**
     * Loaded from "number_failed" with a default of 1, and used as a 1-based index into
     * countOptions.
     */
    int failedCount = 1;
    SharedPreferences prefs;
    /**
     * A switch case label must be a compile-time constant, so this stays final with a literal
     * initializer to be usable in onRequestPermissionsResult.
     */
    final int permissionRequestCode = 0;
    /**
     * All four are requested together; hasAllPermissions looks only at WRITE_EXTERNAL_STORAGE,
     * CAMERA and CALL_PHONE.
     */
    final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE
    };
    /**
     * Returns false at the first listed permission that ContextCompat.checkSelfPermission does
     * not report as granted.
     */
    final boolean hasAllPermissions()
    {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)return false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)return false;
        return ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes back asynchronously through onRequestPermissionsResult, tagged with
     * permissionRequestCode.
     */
    final void requestAppPermissions()
    {
        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hacker_setting);

        cameraCheckBox =  findViewById(R.id.camera_checkbox);
        audioCheckBox =  findViewById(R.id.audio_checkbox);
        hackerCountLayout =  findViewById(R.id.hacker_count);
        countText =  findViewById(R.id.count_st);

        // HomeActivity opens the same file, so both screens share these keys.
        prefs = getSharedPreferences("MyPreferences", MODE_PRIVATE);

        audioEnabled = prefs.getBoolean("hacker_audio", false);
        cameraEnabled = prefs.getBoolean("hacker_camera", false);
        failedCount = prefs.getInt("number_failed", 1);

        audioCheckBox.setChecked(audioEnabled);
        cameraCheckBox.setChecked(cameraEnabled);

        countOptions = getResources().getStringArray(R.array.list_hacker_count);

        // Only counts of 1 or more select a label; for example a stored 3 shows countOptions[2],
        // while 0 leaves the layout's text in place.
        if(failedCount >= 1) {
            countText.setText(countOptions[failedCount - 1]);
        }

        // The listeners are attached after setChecked above, so loading the saved state does not
        // fire them.
        cameraCheckBox.setOnCheckedChangeListener(new HackerCameraSwitchListener(this));
        audioCheckBox.setOnCheckedChangeListener(new HackerAudioSwitchListener(this));
        hackerCountLayout.setOnClickListener(new HackerPasswordMenuListener(this));

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlue)));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the bar keeps an empty options menu and
        // shows only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate; finish closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the request made by requestAppPermissions.
        switch (requestCode) {
            case permissionRequestCode:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
        }
    }
}

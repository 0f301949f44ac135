/*
 * Lets the user type a six-digit PIN on a numeric keypad and shows progress on a row of six dots.
 * onCreate loads the setup layout and a banner ad, then wires one listener per digit, a delete
 * listener and a confirm listener, each holding this activity. Those listeners work on the fields
 * below and call back into updateDots, updateConfirmDots, resetDots and showPassFail to redraw the
 * dots or signal a failed entry. It opens the same MyPreferences file from which LockPassActivity
 * reads its stored PIN.
 */
package apps.security.applocker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.applocker.applock.R;

/**
 * Screen for choosing the six-digit PIN. enteredPassword and confirmPassword hold two separate
 * entries, and attemptCount, the entry being typed, starts at 0.
 */
public class LockPasswordSetActivity extends AppCompatActivity {

    /**
     * Keypad buttons btn0 to btn9; each gets its own listener in onCreate.
     */
    Button button0, button1, button2, button3, button4, button5, button6, button7, button8, button9;
    ImageView dot1, dot2, dot3, dot4, dot5, dot6, clearButton;
    /**
     * Confirm button. Its lookup casts to AppCompatButton, so the layout must declare that type or
     * a subclass there, or onCreate throws ClassCastException.
     */
    Button setPasswordButton;
    String enteredPassword = "";
    /**
     * Opened in private mode in onCreate; the code in this class itself never reads or writes it.
     */
    SharedPreferences preferences;
    int attemptCount = 0;
    String confirmPassword = "";
    /**
     * The text_pass view, looked up in onCreate but not changed by this class's own methods.
     */
    TextView passwordText;
    private AdView adView;

    /**
     * Removes the last character and returns null or empty input as is, so "123" becomes "12" and
     * "" stays "".
     */
    String removeLastChar(String text) {
        return (text == null || text.length() == 0) ? text : text.substring(0, text.length() - 1);
    }

    /**
     * Mirrors only enteredPassword: a length n from 1 to 6 lights the first n dots, and 0 or more
     * than 6 clears them all. For example, "12345" lights five dots and leaves dot6 empty.
     */
    final void updateDots() {
        if (enteredPassword.length() == 1) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circel_bg);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 2) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 3) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 4) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 5) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circle_bg_blue);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (enteredPassword.length() == 6) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circle_bg_blue);
            dot6.setImageResource(R.drawable.circle_bg_blue);
        } else {
            dot1.setImageResource(R.drawable.circel_bg);
            dot2.setImageResource(R.drawable.circel_bg);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        }

    }

    /**
     * Uses the same mapping as updateDots but reads confirmPassword, so the single row of dots
     * shows whichever entry the caller chooses to draw. For example, "12" here lights dot1 and
     * dot2 only.
     */
    final void updateConfirmDots() {
        if (confirmPassword.length() == 1) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circel_bg);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (confirmPassword.length() == 2) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (confirmPassword.length() == 3) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (confirmPassword.length() == 4) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (confirmPassword.length() == 5) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circle_bg_blue);
            dot6.setImageResource(R.drawable.circel_bg);
        } else if (confirmPassword.length() == 6) {
            dot1.setImageResource(R.drawable.circle_bg_blue);
            dot2.setImageResource(R.drawable.circle_bg_blue);
            dot3.setImageResource(R.drawable.circle_bg_blue);
            dot4.setImageResource(R.drawable.circle_bg_blue);
            dot5.setImageResource(R.drawable.circle_bg_blue);
            dot6.setImageResource(R.drawable.circle_bg_blue);
        } else {
            dot1.setImageResource(R.drawable.circel_bg);
            dot2.setImageResource(R.drawable.circel_bg);
            dot3.setImageResource(R.drawable.circel_bg);
            dot4.setImageResource(R.drawable.circel_bg);
            dot5.setImageResource(R.drawable.circel_bg);
            dot6.setImageResource(R.drawable.circel_bg);
        }

    }

    /**
     * Shakes the dot row and shows set_pass_fail. It leaves both entries and attemptCount
     * untouched, so any reset is up to the caller.
     */
    final void showPassFail() {
        Animation shakeButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_admin);
        findViewById(R.id.dot_layout).startAnimation(shakeButtonAnimation);
        Toast.makeText(this, getString(R.string.set_pass_fail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears all six dots without looking at either entry, unlike the two update methods.
     */
    public void resetDots() {
        dot1.setImageResource(R.drawable.circel_bg);
        dot2.setImageResource(R.drawable.circel_bg);
        dot3.setImageResource(R.drawable.circel_bg);
        dot4.setImageResource(R.drawable.circel_bg);
        dot5.setImageResource(R.drawable.circel_bg);
        dot6.setImageResource(R.drawable.circel_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);

        // This layout must contain every id looked up below, because the findViewById results are
        // used without null checks.
        setContentView(R.layout.lock_pass_activity_set);
        // Ads are initialized and a banner is requested each time this screen is created.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);


        button0 = findViewById(R.id.btn0);
        button1 = findViewById(R.id.btn1);
        button2 = findViewById(R.id.btn2);
        button3 = findViewById(R.id.btn3);
        button4 = findViewById(R.id.btn4);
        button5 = findViewById(R.id.btn5);
        button6 = findViewById(R.id.btn6);
        button7 = findViewById(R.id.btn7);
        button8 = findViewById(R.id.btn8);
        button9 = findViewById(R.id.btn9);

        clearButton = findViewById(R.id.btn_clear);
        // The cast happens before the dots are looked up, so a wrong view type stops onCreate
        // before any listener is attached.
        setPasswordButton = (AppCompatButton) findViewById(R.id.app_set_password);
        dot1 = findViewById(R.id.dot_1);
        dot2 = findViewById(R.id.dot_2);
        dot3 = findViewById(R.id.dot_3);
        dot4 = findViewById(R.id.dot_4);
        dot5 = findViewById(R.id.dot_5);
        dot6 = findViewById(R.id.dot_6);


        passwordText = findViewById(R.id.text_pass);
        // The confirm, delete and digit listeners each receive this activity, so they can read and
        // change its entry fields and redraw through the methods above.
        setPasswordButton.setOnClickListener(new PasswordSetConfirmListener(this));


        clearButton.setOnClickListener(new PasswordSetDeleteListener(this));

        button0.setOnClickListener(new PasswordSetDigit0Listener(this));

        button1.setOnClickListener(new PasswordSetDigit1Listener(this));

        button2.setOnClickListener(new LockPasswordDigit2Listener(this));

        button3.setOnClickListener(new LockPasswordDigit3Listener(this));

        button4.setOnClickListener(new LockPasswordDigit4Listener(this));

        button5.setOnClickListener(new LockPasswordDigit5Listener(this));

        button6.setOnClickListener(new LockPasswordDigit6Listener(this));

        button7.setOnClickListener(new PasswordSetDigit7Listener(this));

        button8.setOnClickListener(new PasswordSetDigit8Listener(this));

        button9.setOnClickListener(new PasswordSetDigit9Listener(this));
    }
}

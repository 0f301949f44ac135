/*
 * Click handler for PasswordSetFragment's confirm button. It saves the confirmed pattern and its
 * auth type, marks a password as set, then moves to HomeActivity. The button is only visible after
 * PatternListener has matched both drawings, so fragment.pattern holds the confirmed string here.
 */
package apps.security.applocker.theme;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import apps.security.applocker.HomeActivity;

import com.security.applocker.applock.R;

class PasswordSaveListener implements View.OnClickListener {
    final PasswordSetFragment fragment;

    PasswordSaveListener(PasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.editor.putString("password", fragment.pattern);
        // Each commit writes synchronously. The password is stored before the type and the set
        // flag are.
        fragment.editor.commit();

        fragment.editor.putString("type_authen", "pattern");
        fragment.editor.putBoolean("is_password_set", true);
        fragment.editor.commit();


        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.success_updated_pass), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        fragment.getActivity().startActivity(intent);
        // finish removes this screen, so Back from HomeActivity does not return to pattern entry.
        fragment.getActivity().finish();
    }
}

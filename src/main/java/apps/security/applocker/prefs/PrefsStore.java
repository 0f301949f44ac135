package apps.security.applocker.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists are stored as JSON strings under "list_hacker" and "locked_app" in "MyPreferences". Each
 * save replaces the whole list.
 */
public class PrefsStore {
    /**
     * Add a hacker into list on shared preferences
     *
     * @param context
     * @param hacker
     */
    public void addHacker(Context context, String hacker) {

        List<String> hackers = getHackers(context);

        if (hackers == null) {
            hackers = new ArrayList<String>();
        }
        // No duplicate check here, so the same entry can be stored more than once.
        hackers.add(hacker);

        saveHackers(context, hackers);
    }

    public void removeHacker(Context context, String hacker) {
        ArrayList<String> hackersList = getHackers(context);
        if (hackersList != null) {
            // Removes only the first matching entry. With no saved list, nothing is written.
            hackersList.remove(hacker);
            saveHackers(context, hackersList);
        }
    }

    /**
     * Save hackers list, all previous saved one are dropped and replaced by new one
     *
     * @param context
     * @param hackers
     */
    public void saveHackers(Context context, List<String> hackers) {

        Editor editor = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson((hackers));
        editor.putString("list_hacker", json);

        // commit() writes synchronously before returning. Its boolean result is ignored.
        editor.commit();
    }

    public ArrayList<String> getHackers(Context context) {

        SharedPreferences settings;

        settings = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

        // Returns null rather than an empty list when nothing was ever saved, so callers must
        // null-check.
        if (settings.contains("list_hacker")) {

            String json = settings.getString("list_hacker", null);
            Gson gson = new Gson();
            String[] items = gson.fromJson(json, String[].class);

            List<String> list = Arrays.asList(items);
            // Copied because Arrays.asList is fixed-size, and add or remove on it would throw
            // UnsupportedOperationException.
            return new ArrayList<String>(list);
        } else {
            return null;
        }
    }

    public void addLockedApp(Context context, String app) {

        List<String> locked = getLockedApps(context);

        if (locked == null) {
            locked = new ArrayList<String>();
        }
        // Unlike lockApp, this appends even if the app is already locked.
        locked.add(app);

        saveLockedApps(context, locked);
    }

    public void removeLockedApp(Context context, String app) {
        ArrayList<String> lockeds = getLockedApps(context);
        if (lockeds != null) {
            lockeds.remove(app);
            saveLockedApps(context, lockeds);
        }
    }

    /**
     * Save lockedApps list, all previous saved one are dropped and replaced by new one
     *
     * @param context
     * @param lockedApps
     */
    public void saveLockedApps(Context context, List<String> lockedApps) {

        Editor editor = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson((lockedApps));
        editor.putString("locked_app", json);

        editor.commit();
    }

    /**
     * Get locked apps list
     *
     * @param context
     * @return list of locked apps, null if no list is saved
     */
    public ArrayList<String> getLockedApps(Context context) {

        SharedPreferences settings;

        settings = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

        if (settings.contains("locked_app")) {

            String json = settings.getString("locked_app", null);
            Gson gson = new Gson();
            String[] items = gson.fromJson(json, String[].class);

            List<String> list = Arrays.asList(items);
            return new ArrayList<String>(list);
        } else {
            return null;
        }
    }

    /**
     * Clear all locked apps
     *
     * @param context
     */
    public void clearLockedApps(Context context) {

        Editor editor = context.getSharedPreferences(
                "MyPreferences",
                Context.MODE_PRIVATE
        ).edit();

        // A null value removes the key, so getLockedApps returns null afterwards rather than an
        // empty list.
        editor.putString("locked_app", null);

        editor.commit();
    }

    /**
     * Add an app's title into locked apps
     *
     * @param app
     */
    public void lockApp(Context context, String app) {

        // Get locked app from shared preferences
        List<String> locked = getLockedApps(context);

        // Init new list if there are no locked app yet
        if (locked == null) {
            locked = new ArrayList<String>();
        }

        // Keeps titles unique. The list is saved even when nothing was added.
        if (!locked.contains(app)) {
            // Add new locked into the list
            locked.add(app);
        }
        // Save the list
        saveLockedApps(context, locked);
    }

    /**
     * Get lock screen password
     *
     * @param context
     * @return password as string
     */
    public String getPassword(Context context) {

        SharedPreferences settings;

        settings = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

        if (settings.contains("password")) {
            return settings.getString("password", "");
        } else {
            return "";
        }
    }
}

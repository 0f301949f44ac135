/*
 * Mutable data holder for one app row. Each field is set on its own by its setter, and nothing
 * checks the values or ties them to each other. A field read before its setter has run is null, or
 * 0 for versionCode. The icon is held as a ready-made Drawable rather than a resource id, so
 * whoever builds the entry must load it first.
 */
package apps.security.applocker.model;

import android.graphics.drawable.Drawable;

/**
 * Plain holder for one listed app. activityName, sortOrder, versionName and versionCode have
 * setters only here, and sortOrder stays 0 until set.
 */
public class AppEntry {
    private Drawable icon;
    private String packageName;
    private String title;
    private String activityName;
    private int sortOrder = 0;
    private String versionName;
    private int versionCode;

    public AppEntry() {
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setSortOrder(int i) {
        this.sortOrder = i;
    }

    public void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTitle() {
        return this.title;
    }

    public void setActivityName(String str) {
        this.activityName = str;
    }

    public void setVersionName(String str) {
        this.versionName = str;
    }

    public void setVersionCode(int i) {
        this.versionCode = i;
    }
}

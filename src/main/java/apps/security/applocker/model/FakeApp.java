package apps.security.applocker.model;

/**
 * One fake launcher choice: the alias activity it enables, its label and its icon.
 */
public class FakeApp {
    public final String activityName;
    public final String title;
    public final int iconRes;

    public FakeApp(String activityName, String title, int iconRes) {
        this.activityName = activityName;
        this.title = title;
        this.iconRes = iconRes;
    }
}

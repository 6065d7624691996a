package appcontext;

import com.talvatro.erwofm.ProjectApplication;

/**
 * Hands the running ProjectApplication to code that has no Context of its own. It is set in
 * ProjectApplication.onCreate, so reading it earlier throws.
 */
public class AppContextHolder {

    public static ProjectApplication getApplication() {
        return ProjectApplication.Companion.getInstance();
    }

    public static ProjectApplication getAppContext() {
        return ProjectApplication.Companion.getInstance();
    }
}

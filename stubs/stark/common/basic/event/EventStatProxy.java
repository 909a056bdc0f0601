package stark.common.basic.event;

import android.app.Activity;
import android.view.View;

/** Stand-in for the maker's ad and statistics service: it records and shows nothing. */
public class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, View container) {
    }
}

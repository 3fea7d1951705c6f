// Stand-in for the game engine's script bridge (layaair.game.browser, not rebuilt), not the real library.
package layaair.game.browser;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runs no script: logs each one and keeps it, in order, for a run or test to read. */
public class ConchJNI {

    private static final List<String> SCRIPTS = new CopyOnWriteArrayList<>();

    public static void RunJS(String script) {
        Log.i("ConchJNI", "RunJS: " + script);
        SCRIPTS.add(script);
    }

    /** The scripts sent so far (the live list; a test may clear it). */
    public static List<String> scripts() {
        return SCRIPTS;
    }
}

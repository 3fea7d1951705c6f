// Stand-in for the game engine's runtime (layaair.game.conch, not rebuilt), not the real library.
package layaair.game.conch;

import android.util.Log;

/** Reloads nothing: logs the reload request. */
public class LayaConch5 {

    private static final LayaConch5 INSTANCE = new LayaConch5();

    public static LayaConch5 GetInstance() {
        return INSTANCE;
    }

    public void game_plugin_onUrlRefresh() {
        Log.i("LayaConch5", "reload");
    }
}

// Stand-in for the channel SDK's init parameter bean (cn.gundam.sdk.shell), not the real library.
package cn.gundam.sdk.shell.open;

/** Game id and screen orientation given to initSdk under the key "gameParams". */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "ParamInfo{gameId=" + gameId + ", orientation=" + orientation + "}";
    }
}

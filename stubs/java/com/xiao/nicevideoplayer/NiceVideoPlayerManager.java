// Stand-in for the unserved com.xiao.nicevideoplayer library: keeps the player in use, so a page
// can release it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer currentPlayer;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        currentPlayer = player;
    }

    public void releaseNiceVideoPlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    /**
     * True when the player used Back, e.g. to leave full screen. The stand-in has no full screen,
     * so Back is always left to the page.
     */
    public boolean onBackPressd() {
        return false;
    }
}

// Stand-in for the unserved com.xiao.nicevideoplayer library. A video player is a device and a
// renderer: this one decodes nothing. It keeps what it is given (type, address, state) and shows
// its controller, whose cover image stands for the video.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;
    static final int STATE_IDLE = 0;
    static final int STATE_PAUSED = 4;

    private int playerType;
    private String url;
    private Map<String, String> headers;
    private int currentState = STATE_IDLE;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
    }

    public void setController(NiceVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void pause() {
        if (url != null) {
            currentState = STATE_PAUSED;
        }
    }

    /**
     * Back to the idle state; the address and controller stay.
     */
    public void release() {
        currentState = STATE_IDLE;
    }
}

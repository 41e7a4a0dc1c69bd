// Stand-in for the AndExoPlayer library (not served): a layout view that plays its source through
// the platform's VideoView.
package com.potyvideo.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class AndExoPlayerView extends FrameLayout {
    private final VideoView videoView;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSource(String source) {
        videoView.setVideoURI(Uri.parse(source));
        videoView.start();
    }
}

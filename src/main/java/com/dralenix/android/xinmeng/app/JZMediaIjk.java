package com.dralenix.android.xinmeng.app;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 列表视频的播放引擎。ijkplayer 的原生库在这里用不了，所以由系统 MediaPlayer 解码播放：
 * 引擎一建好就开始准备，画面（SurfaceTexture）到了再接上，播放器的状态跟着 MediaPlayer 的回调走。
 */
public class JZMediaIjk extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    public MediaPlayer mediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
        // The main-looper handler lets callbacks that are posted to jzvd run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // prepare() runs inside the constructor, so jzvd.jzDataSource must already be set when the
        // engine is created.
        prepare();
    }

    @Override
    public void prepare() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Looping is set before prepareAsync so that it applies from the first playback.
            mediaPlayer.setLooping(jzvd.jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // The current url is turned into a string before parsing, and headerMap is sent with
            // the request.
            mediaPlayer.setDataSource(jzvd.getContext(),
                    Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString()), jzvd.jzDataSource.headerMap);
            // prepareAsync returns at once and onPrepared fires later. MediaPlayer treats a call
            // to start() before then as an illegal state.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // 地址打不开时播放器进入出错状态；此刻 Jzvd 还在创建引擎，所以延后通知
            handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        // The cast to int wraps for positions beyond Integer.MAX_VALUE ms, which is about 24.8
        // days.
        mediaPlayer.seekTo((int) time);
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing the static SAVED_SURFACE here means the next onSurfaceTextureAvailable attaches
        // a fresh texture instead of reusing this one.
        if (SAVED_SURFACE != null) {
            SAVED_SURFACE.release();
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // This returns 0 once release() has cleared mediaPlayer.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams, getPlaybackParams and setPlaybackParams need API level 23.
        PlaybackParams params = mediaPlayer.getPlaybackParams();
        params.setSpeed(speed);
        mediaPlayer.setPlaybackParams(params);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // 切换全屏时换了新的 TextureView，沿用已接上的那块画面
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            // Only the first texture is wrapped in a Surface for the player; later views reuse the
            // saved texture itself.
            mediaPlayer.setSurface(new Surface(surface));
        } else {
            // The new view shows the saved texture, so the player keeps drawing to the same
            // Surface without being attached again.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 画面由 release() 释放
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        jzvd.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        jzvd.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        jzvd.onError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        jzvd.onInfo(what, extra);
        // The info has already been passed to jzvd; MediaPlayer discards it after this returns
        // false.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        jzvd.onVideoSizeChanged(width, height);
    }
}

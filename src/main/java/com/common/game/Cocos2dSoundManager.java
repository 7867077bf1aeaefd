/*
 * Plays game sound effects through one lazily built SoundPool, keyed by a path that is either
 * absolute (leading "/") or relative to the app's assets. preload loads a path once and caches its
 * sample id. playEffect reuses that id, or loads the path and blocks the caller until the
 * load-complete callback records the id in mLoadedIds. Stream ids from each successful play are
 * kept per path so stop, unload and volume changes can reach them. stop releases the pool and
 * clears every map, and the next call that needs a pool builds a new one.
 */
package com.common.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.common.common.UserApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 游戏音效管理：音效用SoundPool播放，路径是assets下的相对路径或绝对文件路径
 */
public class Cocos2dSoundManager {
    private static final String TAG = "COM-Cocos2dSoundManager";
    /**
     * Caps concurrent streams in the pool at five; every play here uses the same priority, 1.
     */
    private static final int MAX_STREAMS = 5;

    private final Context mContext;
    private SoundPool mSoundPool;
    /**
     * Effect volume kept in 0..1, multiplied into each play and pushed to tracked streams by
     * setVolume.
     */
    private float mVolume = 1.0f;
    // 路径 -> SoundPool中的音效id
    private final Map<String, Integer> mSoundIds = new HashMap<>();
    // 路径 -> 正在播放的流id
    private final Map<String, List<Integer>> mStreamIds = new HashMap<>();
    // 已加载完成的音效id（SoundPool异步加载，加载完成前播放无声）
    private final Set<Integer> mLoadedIds = new HashSet<>();
    /**
     * Focus changes are only logged; no stream is paused or lowered here.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            UserApp.LogD(TAG, "onAudioFocusChange:" + focusChange);
        }
    };

    public Cocos2dSoundManager(Context context) {
        // Only the application context is kept, so no passed Activity is held; it is enough to
        // open assets and the audio service.
        mContext = context.getApplicationContext();
    }

    /**
     * Builds the pool on first use, and again after stop() has released it.
     */
    private SoundPool getSoundPool() {
        if (mSoundPool == null) {
            mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                    .build();
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Records the id whatever the load status, then wakes every playEffect thread
                    // waiting on mLoadedIds so each can recheck its own id.
                    synchronized (mLoadedIds) {
                        mLoadedIds.add(sampleId);
                        mLoadedIds.notifyAll();
                    }
                }
            });
        }
        return mSoundPool;
    }

    /**
     * 预加载音效，返回音效id；加载失败返回-1
     */
    public int preload(String path) {
        // A cached path returns its id without loading again, so repeated calls share one sample.
        Integer soundId = mSoundIds.get(path);
        if (soundId != null) {
            return soundId;
        }
        int id = -1;
        try {
            if (path.startsWith("/")) {
                id = getSoundPool().load(path, 1);
            } else {
                AssetFileDescriptor fd = mContext.getAssets().openFd(path);
                id = getSoundPool().load(fd, 1);
            }
        } catch (Exception e) {
            UserApp.LogE(TAG, "preload error:" + path + "," + e);
        }
        // Only a positive id is cached, so a path that failed is tried again on its next preload
        // or play.
        if (id > 0) {
            mSoundIds.put(path, id);
        }
        return id;
    }

    /**
     * 播放音效，返回流id（失败为0）；未预加载的音效先加载，加载完成后再播放
     *
     * @param pitch 播放速率，限制在0.5到2之间
     * @param pan   声道偏移，-1全左，1全右
     * @param gain  增益，与音效音量相乘
     */
    public int playEffect(String path, boolean isLoop, float pitch, float pan, float gain) {
        // Checked before preload, which adds the path; a path that was new here has to be waited
        // for because SoundPool loads asynchronously.
        boolean preloaded = mSoundIds.containsKey(path);
        int soundId = preload(path);
        // Load failure returns 0, the same value SoundPool.play gives for a failed play.
        if (soundId <= 0) {
            return 0;
        }
        if (!preloaded) {
            synchronized (mLoadedIds) {
                // The loop rechecks after each wakeup because notifyAll also fires for other
                // samples; an interrupt gives up without playing.
                while (!mLoadedIds.contains(soundId)) {
                    try {
                        mLoadedIds.wait();
                    } catch (InterruptedException e) {
                        return 0;
                    }
                }
            }
        }
        // Pan lowers only the opposite side: with volume 1, gain 1 and pan 0.5, left is 1 × 1 ×
        // 0.5 = 0.5 and right stays 1; pan -0.25 gives left 1 and right 0.75.
        float left = clamp(mVolume * gain * (pan > 0 ? 1 - pan : 1), 0, 1);
        float right = clamp(mVolume * gain * (pan < 0 ? 1 + pan : 1), 0, 1);
        // Loop -1 repeats until stopped and 0 plays once; pitch 3.0 is clamped to rate 2.0 and 0.1
        // to 0.5.
        int streamId = getSoundPool().play(soundId, left, right, 1, isLoop ? -1 : 0, clamp(pitch, 0.5f, 2.0f));
        if (streamId != 0) {
            List<Integer> streams = mStreamIds.get(path);
            if (streams == null) {
                streams = new ArrayList<>();
                mStreamIds.put(path, streams);
            }
            streams.add(streamId);
        }
        return streamId;
    }

    public void pause(int streamId) {
        getSoundPool().pause(streamId);
    }

    /**
     * autoPause pauses all active streams in the pool and autoResume resumes the ones it paused;
     * the tracked lists are left as they are.
     */
    public void pauseAll() {
        getSoundPool().autoPause();
    }

    public void resumeSound(int streamId) {
        getSoundPool().resume(streamId);
    }

    public void resumeAll() {
        getSoundPool().autoResume();
    }

    public void stopEffect(int streamId) {
        getSoundPool().stop(streamId);
        // The id is dropped from whichever path lists hold it, so later volume changes skip it.
        for (List<Integer> streams : mStreamIds.values()) {
            streams.remove(Integer.valueOf(streamId));
        }
    }

    /**
     * Streams that ended on their own stay tracked until this clears them.
     */
    public void stopAllEffects() {
        for (List<Integer> streams : mStreamIds.values()) {
            for (Integer streamId : streams) {
                getSoundPool().stop(streamId);
            }
        }
        mStreamIds.clear();
    }

    public void unloadEffect(String path) {
        List<Integer> streams = mStreamIds.remove(path);
        if (streams != null) {
            for (Integer streamId : streams) {
                getSoundPool().stop(streamId);
            }
        }
        Integer soundId = mSoundIds.remove(path);
        if (soundId != null) {
            getSoundPool().unload(soundId);
        }
    }

    public float getVolume() {
        return mVolume;
    }

    /**
     * 设置音效音量（0到1），正在播放的音效随之改变
     */
    public void setVolume(float volume) {
        // Both channels of every tracked stream get the plain volume, so pan and gain chosen at
        // play time are replaced.
        mVolume = clamp(volume, 0, 1);
        for (List<Integer> streams : mStreamIds.values()) {
            for (Integer streamId : streams) {
                getSoundPool().setVolume(streamId, mVolume, mVolume);
            }
        }
    }

    /**
     * true时申请音频焦点，false时放弃
     */
    public void setAudioFocus(boolean enable) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (enable) {
            // Requests lasting focus on the music stream; abandoning must pass the same listener
            // instance.
            am.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            am.abandonAudioFocus(mFocusListener);
        }
    }

    /**
     * 结束：停止所有音效并释放SoundPool，之后再播放会重新创建
     */
    public void stop() {
        // Streams are stopped while the pool still exists, then ids are cleared so none from this
        // pool counts as loaded in the next, and the pool is released last.
        stopAllEffects();
        mSoundIds.clear();
        synchronized (mLoadedIds) {
            mLoadedIds.clear();
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * clamp(3, 0, 1) is 1 and clamp(-0.2, 0, 1) is 0; a NaN fails both tests and comes back
     * unchanged.
     */
    private static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}

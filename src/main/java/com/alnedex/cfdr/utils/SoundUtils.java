/*
 * Loads the click sound into a SoundPool once and plays it by index. The soundeffect setting is
 * checked again on every play, so a change applies at once.
 */
package com.alnedex.cfdr.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.alnedex.cfdr.R;
import com.alnedex.lib_utils.Utils;

/**
 * 按键音效。设置里关了音效（soundeffect 不为 1）时不播放。
 */
public class SoundUtils {
    private SoundPool soundPool;
    // 下标 0：按键音
    private int[] soundIds;

    public SoundUtils(Context context, int maxStreams) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        soundIds = new int[]{soundPool.load(context, R.raw.button_click, 1)};
    }

    /**
     * loop：0 播一次，-1 一直循环。
     */
    public void playSound(int index, int loop) {
        if (Utils.getSpUtils().getInt("soundeffect", 1) != 1) {
            return;
        }
        // Plays at full volume on both channels and at normal rate; index 0 is the only valid
        // index.
        soundPool.play(soundIds[index], 1f, 1f, 1, loop, 1f);
    }
}

// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// No audio: only the state is kept.
package org.cocos2d.sound;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class SoundEngine {
	private static final SoundEngine instance = new SoundEngine();
	public final Set<Integer> sounds = new HashSet<Integer>();
	public final Set<Integer> effects = new HashSet<Integer>();
	public int currentSound, lastEffect;
	public boolean playing;
	private boolean mute;

	public static SoundEngine sharedEngine() {
		return instance;
	}

	public void preloadSound(Context context, int id) {
		sounds.add(id);
	}

	public void preloadEffect(Context context, int id) {
		effects.add(id);
	}

	public void playSound(Context context, int id, boolean loop) {
		currentSound = id;
		playing = true;
	}

	public void playEffect(Context context, int id) {
		lastEffect = id;
	}

	public void pauseSound() {
		playing = false;
	}

	public void resumeSound() {
		playing = true;
	}

	public boolean isMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}
}

// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// No audio: each sound is read from its raw resource, as the engine loads it, and only the state is
// kept.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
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
		load(context, id);
		sounds.add(id);
	}

	public void preloadEffect(Context context, int id) {
		load(context, id);
		effects.add(id);
	}

	public void playSound(Context context, int id, boolean loop) {
		load(context, id);
		currentSound = id;
		playing = true;
	}

	public void playEffect(Context context, int id) {
		load(context, id);
		lastEffect = id;
	}

	/** A resource that is not a raw file throws Resources.NotFoundException. */
	private static void load(Context context, int id) {
		try {
			context.getResources().openRawResource(id).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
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

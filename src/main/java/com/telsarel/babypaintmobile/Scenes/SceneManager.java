/*
 * Holds one lazily created, synchronized instance and a language code that defaults to "zh". Each
 * getter returns a new, unbuilt scene, so no scene state carries over between calls.
 */
package com.telsarel.babypaintmobile.Scenes;

import org.cocos2d.layers.CCScene;

/**
 * Makes the app's scenes; each call gives a new scene, built by its setData.
 */
public class SceneManager {
	private static SceneManager instance = null;
	// 系统语言，如 "zh"
	static String language = "zh";

	public static void setLanguage(String lang) {
		language = lang;
	}

	/**
	 * Synchronized, so two threads can't each make an instance.
	 */
	public static synchronized SceneManager getInstance() {
		if (instance == null) {
			instance = new SceneManager();
		}
		return instance;
	}

	public CCScene getStartScene() {
		return new StartScene();
	}

	public CCScene getMainScene() {
		return new GroupScene();
	}

	public CCScene getCoverFlowScene() {
		return new PictureScene();
	}

	public CCScene getRefreshGroupScene() {
		return new RefreshGroupScene();
	}

	public CCScene getRefreshPicScene() {
		return new RefreshPicScene();
	}

	public PaintScene getPaintScene() {
		return new PaintScene();
	}
}

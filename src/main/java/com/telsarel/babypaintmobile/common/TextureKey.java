/*
 * Holds the asset names as static strings. They are all null until init assigns them, so init must
 * run before any scene reads them; PictureScene.backButton and RefreshPicScene, for example, read
 * BACK_NORMAL and BACK_PRESSED. Each image that has two states has a normal name and a _pressed
 * name.
 */
package com.telsarel.babypaintmobile.common;

/**
 * Asset names of the paint scene's textures.
 */
public class TextureKey {
	public static String RAY_PARTICLE;
	public static String PAINT_BACKGROUND;
	public static String COLOR_BAR;
	public static String COLOR_BAR_TRADITIONAL;
	public static String BLINK_PLACEHOLDER;
	public static String BACK_NORMAL;
	public static String BACK_PRESSED;
	public static String SAVE_NORMAL;
	public static String SAVE_PRESSED;
	public static String CLEAN_NORMAL;
	public static String CLEAN_PRESSED;
	public static String SHOW_NORMAL;
	public static String SHOW_PRESSED;
	public static String WEIBO_NORMAL;
	public static String WEIBO_PRESSED;
	public static String PAINT_MODE_BUTTON;
	public static String TRADITIONAL_MODE_BUTTON;
	public static String PAINT_EXTRA;

	/**
	 * Calling this again sets the same values, so repeated calls do no harm.
	 */
	public static void init() {
		RAY_PARTICLE = "ray.png";
		PAINT_BACKGROUND = "paint_bg.png";
		COLOR_BAR = "colorbar.png";
		COLOR_BAR_TRADITIONAL = "colorbar_traditional.png";
		BLINK_PLACEHOLDER = "blink.png";
		BACK_NORMAL = "back.png";
		BACK_PRESSED = "back_pressed.png";
		SAVE_NORMAL = "save.png";
		SAVE_PRESSED = "save_pressed.png";
		CLEAN_NORMAL = "clean.png";
		CLEAN_PRESSED = "clean_pressed.png";
		SHOW_NORMAL = "show.png";
		SHOW_PRESSED = "show_pressed.png";
		WEIBO_NORMAL = "weibo.png";
		WEIBO_PRESSED = "weibo_pressed.png";
		PAINT_MODE_BUTTON = "mode_paint.png";
		TRADITIONAL_MODE_BUTTON = "mode_traditional.png";
		PAINT_EXTRA = "paint_extra.png";
	}
}

/*
 * One stored splash image: its id, file path and time.
 */
package com.telsarel.babypaintmobile.data;

public class SplashData {
	public int id;
	public String imagePath;
	public String time;
}

/*
 * One group: its id, save folder, icon, new flag and update time.
 */
package com.telsarel.babypaintmobile.data;

public class GroupData {
	public int id;
	// 画板存档目录名
	public String name;
	// assets 中的图标
	public String icon;
	/**
	 * A value of 1 shows the "new" badge on the group's tile.
	 */
	public int newFlag;
	public String updateTime;
}

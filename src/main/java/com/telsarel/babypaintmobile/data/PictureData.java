package com.telsarel.babypaintmobile.data;

/**
 * One picture: a built-in pack in assets (pictures/<zip name without .zip>/) or a downloaded pack
 * unzipped under the files dir. The image fields are file names inside the pack.
 */
public class PictureData {
	public int id;
	public int groupId;
	public String name;
	public String iconUrl;
	public String iconPath;
	public String description;
	public int version;
	public int size;
	public String zipUrl;
	public String createTime;
	public String updateTime;
	public int sortIndex;
	public int isNew;
	public String imageName;
	public String baseImage;
	public String frontImage;
	public String blinkImage1;
	public String blinkImage2;
	public String imagePath;
}

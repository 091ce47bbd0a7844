/*
 * Downloads one picture's zip pack through Task.download, from the picture's zipUrl to the path
 * that FileUtils.getZipPath builds from its group id and zip file name.
 */
package com.telsarel.babypaintmobile.netcontrol;

import android.content.Context;

import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.utils.FileUtils;

import java.io.File;

/**
 * Downloads a picture's pack to FileUtils.getZipPath; the activity unzips it on 1804.
 */
public class PictureZipTask extends Task {
	private final PictureData pictureData;

	public PictureZipTask(PictureData pictureData) {
		this.pictureData = pictureData;
	}

	@Override
	public int getType() {
		return 1;
	}

	public PictureData getPictureData() {
		return pictureData;
	}

	@Override
	void work(Context context, TaskObserver observer) throws Exception {
		// A non-200 answer throws here, and Task.run then reports an error.
		download(context, pictureData.zipUrl, new File(FileUtils.getZipPath(pictureData)), observer);
	}
}

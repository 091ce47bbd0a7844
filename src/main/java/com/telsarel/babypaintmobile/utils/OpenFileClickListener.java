/*
 * After the dialog closes, deletes the file or folder at path, makes the top scene clean and
 * reload its data, and clears PaintScene.busy.
 */
package com.telsarel.babypaintmobile.utils;

import android.view.View;

import com.telsarel.babypaintmobile.Scenes.PaintScene;

import java.io.File;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/**
 * Clean (1300 OK): deletes the saved edit at path and starts the picture afresh.
 */
class OpenFileClickListener extends ConfirmClickListener {
	final String path;

	OpenFileClickListener(MyDialogUtil dialogUtil, String path) {
		super(dialogUtil);
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// deleteFile handles both a single file and a folder tree.
		FileUtils.deleteFile(new File(path));
		CCScene scene = CCDirector.sharedDirector().getTopScene();
		scene.clean();
		scene.setData();
		PaintScene.busy = false;
	}
}

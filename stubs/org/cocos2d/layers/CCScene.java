// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
package org.cocos2d.layers;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;

public class CCScene extends CCNode {
	public int sceneId;
	// Texture cache keys this scene uses.
	public List<String> mSceneList = new ArrayList<String>();

	public void setData() {
	}

	// This scene is being left for next: drop the textures next does not use, then clean.
	public void setNextSceneList(CCScene next) {
		for (String key : mSceneList)
			if (!next.mSceneList.contains(key))
				CCTextureCache.sharedTextureCache().removeTexture(key);
		clean();
	}

	// The scene's own actions (delayed calls) still run to their end.
	public void clean() {
		removeAllChildren(true);
	}
}

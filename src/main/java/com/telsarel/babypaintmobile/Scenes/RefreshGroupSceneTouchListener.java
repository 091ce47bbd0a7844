/*
 * Touch delegate for the refresh-group scene that acts only when a touch ends. It plays the button
 * sound and sends empty message 1299 to the activity's handler, like the picture scene listener
 * and PaintScene.back. The stored scene is never read, and the other phases return false.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.hdkbabypaintmobile.R;
import android.view.MotionEvent;

import com.telsarel.babypaintmobile.BabyPaintAty;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.sound.SoundEngine;

class RefreshGroupSceneTouchListener
  implements CCTouchDelegateProtocol
{
  final RefreshGroupScene scene;

  RefreshGroupSceneTouchListener(RefreshGroupScene paramRefreshGroupScene)
  {
    this.scene = paramRefreshGroupScene;
  }
  
  public boolean ccTouchesBegan(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  public boolean ccTouchesCancelled(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  public boolean ccTouchesEnded(MotionEvent paramMotionEvent)
  {
    SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
    ((BabyPaintAty)CCDirector.sharedDirector().getActivity()).getHandler().sendEmptyMessage(1299);
    return true;
  }
  
  public boolean ccTouchesMoved(MotionEvent paramMotionEvent)
  {
    return false;
  }
}

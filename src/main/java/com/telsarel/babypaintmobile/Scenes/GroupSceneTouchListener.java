/*
 * Touch delegate for the group scene that acts only when a touch ends: it plays the page sound and
 * posts a GroupExitTask built from this listener to the activity's UI thread. The other touch
 * phases return false.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.hdkbabypaintmobile.R;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.sound.SoundEngine;

class GroupSceneTouchListener
  implements CCTouchDelegateProtocol
{
  final GroupScene scene;

  GroupSceneTouchListener(GroupScene paramGroupScene)
  {
    this.scene = paramGroupScene;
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
    // The sound starts at once, before the queued exit task runs on the UI thread.
    SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.page);
    CCDirector.theApp.runOnUiThread(new GroupExitTask(this));
    return true;
  }
  
  public boolean ccTouchesMoved(MotionEvent paramMotionEvent)
  {
    return false;
  }
}

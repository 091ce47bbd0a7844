/*
 * Touch delegate that fills the canvas where a touch begins. It converts screen coordinates to GL
 * and then to canvas node space, and passes the point to DrawingImage.paintAt with the color
 * chosen on the bar. It also plays the fill sound and bursts the ray particle at the touch.
 * touchLocked is set before painting and cleared by setOnCh 0.5 seconds later, allowing at most
 * one fill per half second. The other phases return false.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.hdkbabypaintmobile.R;
import android.util.Log;
import android.view.MotionEvent;

import com.telsarel.babypaintmobile.utils.DrawingImage;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

class PaintSceneDrawListener
  implements CCTouchDelegateProtocol
{
  final PaintScene scene;

  PaintSceneDrawListener(PaintScene paramPaintScene)
  {
    this.scene = paramPaintScene;
  }
  
  public boolean ccTouchesBegan(MotionEvent paramMotionEvent)
  {
    try
    {
      // Ignore touches until the scene unlocks them again via setOnCh
      if (!PaintScene.touchLocked)
      {
        Log.d("test by sam", "toucheCount:" + paramMotionEvent.getPointerCount());
        PaintScene.touchLocked = true;
        CGPoint localCGPoint1 = new CGPoint();
        CCDirector.sharedDirector().convertToGL(paramMotionEvent.getX(), paramMotionEvent.getY(), localCGPoint1);
        CGPoint localCGPoint2 = this.scene.canvasSprite.convertToNodeSpace(localCGPoint1.x, localCGPoint1.y);
        SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.fill);
        // Node coordinates are truncated to whole pixels.
        DrawingImage.getInstance().paintAt((int)localCGPoint2.x, (int)localCGPoint2.y);
        this.scene.rayParticle.setPosition(localCGPoint1.x, localCGPoint1.y);
        this.scene.rayParticle.resetSystem();
        // CCCallFunc looks up "setOnCh" by name on the scene.
        CCSequence localCCSequence = CCSequence.actions(CCDelayTime.action(0.5F), CCCallFunc.action(this.scene, "setOnCh"));
        this.scene.runAction(localCCSequence);
      }
    }
    catch (Exception localException)
    {
      // The lock is released at once here, because the delayed unlock may not have been scheduled.
      PaintScene.touchLocked = false;
      localException.printStackTrace();
    }
    // Returns true even while locked, so a rejected touch still counts as handled.
    return true;
  }
  
  public boolean ccTouchesCancelled(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  public boolean ccTouchesEnded(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  public boolean ccTouchesMoved(MotionEvent paramMotionEvent)
  {
    return false;
  }
}

/*
 * Touch delegate for the color bar. In each phase it maps the touch into one of twelve equal
 * vertical slots and moves the scene's cursor and ray particle to the slot's center. Began and
 * Moved also set DrawingImage's color to the slot. Ended instead plays that slot's SOUNDS entry,
 * pulses the cursor and restarts the particle burst. Slot numbers outside 0..11 reach
 * showStepCursor, which ignores them.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.hdkbabypaintmobile.R;
import android.view.MotionEvent;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.utils.DrawingImage;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

class PaintSceneColorBarTouchListener
  implements CCTouchDelegateProtocol
{
  final PaintScene scene;

  PaintSceneColorBarTouchListener(PaintScene paramPaintScene)
  {
    this.scene = paramPaintScene;
  }
  
  /**
   * Plays the bar sound on contact; the step sound waits for the release.
   */
  public boolean ccTouchesBegan(MotionEvent paramMotionEvent)
  {
    SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.color_bar);
    CGPoint localCGPoint1 = new CGPoint();
    CCDirector.sharedDirector().convertToGL(paramMotionEvent.getX(), paramMotionEvent.getY(), localCGPoint1);
    CGPoint localCGPoint2 = this.scene.colorBar.convertToNodeSpace(localCGPoint1.x, localCGPoint1.y);
    // Node-space coordinates are unscaled, so they are multiplied by scaleRatio to match
    // slotHeight, which is also scaled.
    localCGPoint2.x = (BabyPaintAty.scaleRatio * localCGPoint2.x);
    localCGPoint2.y = (BabyPaintAty.scaleRatio * localCGPoint2.y);
    // Example: with bar height 480 and scaleRatio 1, slotHeight is 40. A touch at node y 130 gives
    // slot 3 and slotY = 20 + 120 + bar y, the center of that slot.
    float slotHeight = this.scene.colorBar.getHeight() * BabyPaintAty.scaleRatio / 12.0F;
    // Casting truncates toward zero, so y between -slotHeight and 0 still yields index 0.
    // Touches above the bar give 12 or more.
    int slot = (int)(localCGPoint2.y / slotHeight);
    float slotY = slotHeight / 2.0F + (slotHeight * slot + this.scene.colorBar.getPosition().y);
    DrawingImage.getInstance().setColor(slot);
    this.scene.showStepCursor(slotY, slot);
    this.scene.rayParticle.setPosition((960.0F - this.scene.colorBar.getWidth()) * BabyPaintAty.scaleRatio, slotY);
    return true;
  }
  
  public boolean ccTouchesCancelled(MotionEvent paramMotionEvent)
  {
    return false;
  }
  
  /**
   * The release commits the step: sound, cursor pulse and a fresh particle burst at the slot
   * center.
   */
  public boolean ccTouchesEnded(MotionEvent paramMotionEvent)
  {
    CGPoint localCGPoint1 = new CGPoint();
    CCDirector.sharedDirector().convertToGL(paramMotionEvent.getX(), paramMotionEvent.getY(), localCGPoint1);
    CGPoint localCGPoint2 = this.scene.colorBar.convertToNodeSpace(localCGPoint1.x, localCGPoint1.y);
    localCGPoint2.x = (BabyPaintAty.scaleRatio * localCGPoint2.x);
    localCGPoint2.y = (BabyPaintAty.scaleRatio * localCGPoint2.y);
    float slotHeight = this.scene.colorBar.getHeight() * BabyPaintAty.scaleRatio / 12.0F;
    int slot = (int)(localCGPoint2.y / slotHeight);
    float slotY = slotHeight / 2.0F + (slotHeight * slot + this.scene.colorBar.getPosition().y);
    // Guards the SOUNDS lookup, since touches below or above the bar give slots outside 0..11.
    if ((slot >= 0) && (slot < PaintScene.SOUNDS.length))
      SoundEngine.sharedEngine().playEffect(CCDirector.theApp, PaintScene.SOUNDS[slot]);
    this.scene.showStepCursor(slotY, slot);
    this.scene.pulseCursor();
    this.scene.rayParticle.setPosition((960.0F - this.scene.colorBar.getWidth()) * BabyPaintAty.scaleRatio, slotY);
    this.scene.rayParticle.resetSystem();
    return true;
  }
  
  /**
   * Tracks dragging along the bar without sound, so the color follows the finger.
   */
  public boolean ccTouchesMoved(MotionEvent paramMotionEvent)
  {
    CGPoint localCGPoint1 = new CGPoint();
    CCDirector.sharedDirector().convertToGL(paramMotionEvent.getX(), paramMotionEvent.getY(), localCGPoint1);
    CGPoint localCGPoint2 = this.scene.colorBar.convertToNodeSpace(localCGPoint1.x, localCGPoint1.y);
    localCGPoint2.x = (BabyPaintAty.scaleRatio * localCGPoint2.x);
    localCGPoint2.y = (BabyPaintAty.scaleRatio * localCGPoint2.y);
    float slotHeight = this.scene.colorBar.getHeight() * BabyPaintAty.scaleRatio / 12.0F;
    int slot = (int)(localCGPoint2.y / slotHeight);
    float slotY = slotHeight / 2.0F + (slotHeight * slot + this.scene.colorBar.getPosition().y);
    DrawingImage.getInstance().setColor(slot);
    this.scene.showStepCursor(slotY, slot);
    this.scene.rayParticle.setPosition(BabyPaintAty.scaleRatio * (960.0F - this.scene.colorBar.getWidth()), slotY);
    return true;
  }
}

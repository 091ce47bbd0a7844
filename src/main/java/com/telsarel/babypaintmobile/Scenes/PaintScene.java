/*
 * Builds and runs the coloring screen. setData loads the saved or base picture into a touchable
 * canvas, stacks the front and blinking overlays, and places the buttons, the color bar and the
 * cursor, then hands the bitmap to the DrawingImage singleton. The color-bar and canvas listeners
 * call back into showStepCursor, pulseCursor, setOnCh and rayParticle, and the menu selectors send
 * numbered messages to the activity's handler. setPictureData must run before setData, and setData
 * must run before the mode toggle or clean. Static busy and touchLocked are shared with the
 * listeners and outlive any one scene.
 */
package com.telsarel.babypaintmobile.Scenes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import com.telsarel.hdkbabypaintmobile.R;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.common.TextureKey;
import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.utils.DrawingImage;
import com.telsarel.babypaintmobile.utils.FileUtils;
import com.telsarel.babypaintmobile.views.RayParticle;

import java.io.File;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.nodes.TouchableSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.utils.CCFormatter;

public class PaintScene
  extends CCScene
{
  // Sound effect played for each of the twelve color steps
  public static final int[] SOUNDS = {
    R.raw.color1, R.raw.color2, R.raw.color3, R.raw.color4, R.raw.color5, R.raw.color6, R.raw.color7, R.raw.color8, R.raw.color9, R.raw.color10, R.raw.color11, R.raw.color12};
  /**
   * Set to true by clean(Object), save, show and weibo, and never cleared in this class. While it
   * is true, those four actions do nothing.
   */
  public static boolean busy = false;
  /**
   * Reset from the application context by every constructor. Edited pictures live at
   * filesDir/groupName/fileName, the one path used by setData, clean(Object) and saveEditedBitmap.
   */
  public static String filesDir = null;
  /**
   * Static, so the chosen bar mode carries over to the next PaintScene. True selects
   * COLOR_BAR_TRADITIONAL and the "z" cursor images.
   */
  public static boolean traditionalMode = true;
  /**
   * Volatile flag that PaintSceneDrawListener sets on each fill and setOnCh clears half a second
   * later.
   */
  static volatile boolean touchLocked = false;
  /**
   * One-based color step shown by the cursor; DrawingImage gets currentStep - 1. setData starts it
   * at 12.
   */
  int currentStep;
  private String fileName;
  CCLayer layer;
  CCMenu menu;
  CCSprite cursorSprite;
  TouchableSprite colorBar;
  TouchableSprite canvasSprite;
  private CCMenuItemImage[] paintMenuItems;
  private CCMenu paintMenu;
  private PictureData pictureData;
  RayParticle rayParticle;
  
  /**
   * The ray particle is created and textured once here, then moved and restarted by the listeners
   * for every burst.
   */
  public PaintScene()
  {
    this.sceneId = 1003;
    filesDir = CCDirector.theApp.getApplicationContext().getFilesDir().getAbsolutePath();
    CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(TextureKey.RAY_PARTICLE);
    this.rayParticle = RayParticle.create(360);
    this.rayParticle.setTexture(texture);
  }
  
  /**
   * Swaps the cursor to the image for a zero-based index and moves it to height y at the right
   * edge. Indices outside 0..11 are ignored, so touches off the bar leave cursor and step
   * unchanged. Example: index 4 in traditional mode loads "5z.png" and sets currentStep to 5. With
   * scaleRatio 1 and a 60-wide texture, x = 960 - 30 = 930.
   */
  final void showStepCursor(float y, int index)
  {
    if ((index >= 0) && (index <= 11))
    {
      CCTexture2D texture;
      if (traditionalMode)
        texture = CCTextureCache.sharedTextureCache().addImage(CCFormatter.format("%dz.png", index + 1));
      else
        texture = CCTextureCache.sharedTextureCache().addImage(CCFormatter.format("%d.png", index + 1));
      this.cursorSprite.setPosition((960.0F - this.cursorSprite.getTextureRect().size.width / 2.0F) * BabyPaintAty.scaleRatio, y);
      this.cursorSprite.setScale(BabyPaintAty.scaleRatio);
      // Cancels a running pulse, so a new touch doesn't keep resizing the cursor.
      this.cursorSprite.stopAllActions();
      this.cursorSprite.setTexture(texture);
      this.currentStep = (index + 1);
    }
  }
  
  /**
   * Grows the cursor to 1.5 times scaleRatio, then back to 1 times; both the durations and the
   * target scales are multiplied by scaleRatio. Hidden cursors are left alone.
   */
  final void pulseCursor()
  {
    if (this.cursorSprite.getVisible())
      this.cursorSprite.runAction(CCSequence.actions(CCScaleTo.action(1.0F * BabyPaintAty.scaleRatio, 1.5F * BabyPaintAty.scaleRatio), CCScaleTo.action(1.5F * BabyPaintAty.scaleRatio, 1.0F * BabyPaintAty.scaleRatio)));
  }
  
  /**
   * Sends empty message 1299, the same one the picture and refresh-group listeners send.
   */
  public void back(Object sender)
  {
    SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
    ((BabyPaintAty)CCDirector.sharedDirector().getActivity()).getHandler().sendEmptyMessage(1299);
  }
  
  public void stopCursorActions()
  {
    this.cursorSprite.stopAllActions();
  }
  
  /**
   * Release method that tears down the scene, distinct from the "clean" menu selector by its
   * parameter. cleanAll runs on the bar and canvas before the fields are nulled, so it must come
   * after setData. After this, rebuildColorBar or the listeners would hit null fields.
   */
  @Override
  public void clean()
  {
    removeAllChildren(true);
    this.colorBar.cleanAll();
    this.canvasSprite.cleanAll();
    this.menu = null;
    this.cursorSprite = null;
    this.colorBar = null;
    this.canvasSprite = null;
    this.layer = null;
    super.clean();
  }
  
  /**
   * Menu selector "clean". It sends message 1300 carrying the edited file's path under the key
   * "path".
   */
  public void clean(Object sender)
  {
    if (!busy)
    {
      busy = true;
      SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
      Message localMessage = ((BabyPaintAty)CCDirector.theApp).getHandler().obtainMessage(1300);
      Bundle localBundle = new Bundle();
      localBundle.putString("path", filesDir + File.separator + GroupScene.groupName + File.separator + this.fileName);
      localMessage.setData(localBundle);
      localMessage.sendToTarget();
    }
  }
  
  /**
   * Toggles between the two bar modes. Menu item 0 is visible only in the non-traditional mode,
   * and item 1 only in the traditional one, so the visible button always leads to the other mode.
   */
  public void onTouchPaintMenu(Object sender)
  {
    if (traditionalMode)
    {
      traditionalMode = false;
      this.paintMenuItems[0].setVisible(true);
      this.paintMenuItems[1].setVisible(false);
      rebuildColorBar();
      return;
    }
    traditionalMode = true;
    this.paintMenuItems[0].setVisible(false);
    this.paintMenuItems[1].setVisible(true);
    rebuildColorBar();
  }
  
  /**
   * Replaces the bar and cursor for the current mode. The old ones are removed first so the layer
   * never holds two, and a fresh color-bar listener is registered. An existing cursor position is
   * kept, and DrawingImage's color is set again from currentStep, so a mode switch keeps the
   * chosen color.
   */
  public void rebuildColorBar()
  {
    CGPoint localCGPoint = null;
    if (this.colorBar != null)
    {
      this.colorBar.removeAllChildren(true);
      this.layer.removeChild(this.colorBar, true);
    }
    if (traditionalMode)
      this.colorBar = TouchableSprite.createInstance(TextureKey.COLOR_BAR_TRADITIONAL, null);
    else
      this.colorBar = TouchableSprite.createInstance(TextureKey.COLOR_BAR, null);
    // With anchor (1,0), the bar's right edge sits on screenLongSide and its scaled height is
    // centered vertically.
    this.colorBar.setAnchorPoint(1.0F, 0.0F);
    this.colorBar.setPosition(BabyPaintAty.screenLongSide, (BabyPaintAty.screenShortSide - this.colorBar.getContentSize().height * BabyPaintAty.scaleRatio) / 2.0F);
    this.colorBar.setScale(BabyPaintAty.scaleRatio);
    this.colorBar.registerCallBack(new PaintSceneColorBarTouchListener(this));
    this.layer.addChild(this.colorBar, 0);
    if (this.cursorSprite != null)
    {
      localCGPoint = this.cursorSprite.getPosition();
      this.layer.removeChild(this.cursorSprite, true);
    }
    if (traditionalMode)
      this.cursorSprite = CCSprite.sprite(this.currentStep + "z.png");
    else
      this.cursorSprite = CCSprite.sprite(this.currentStep + ".png");
    this.cursorSprite.setAnchorPoint(0.5F, 0.5F);
    // On the first build, the cursor goes to 23/24 of the bar height, the center of the top slot:
    // each of the 12 slots is h/12 high, and the center of slot 11 is at 11.5/12 = 23/24.
    if (localCGPoint == null)
      this.cursorSprite.setPosition(903.0F * BabyPaintAty.scaleRatio, this.colorBar.getPosition().y + 23.0F * this.colorBar.getHeight() * BabyPaintAty.scaleRatio / 24.0F);
    else
      this.cursorSprite.setPosition(localCGPoint);
    this.cursorSprite.setScale(BabyPaintAty.scaleRatio);
    DrawingImage.getInstance().setColor(this.currentStep - 1);
    this.layer.addChild(this.cursorSprite, 0);
  }
  
  /**
   * Shows a progress message (1309), writes the private copy, then saves to the album. The result
   * goes out in message 1700: null means broken picture, "" or an unwritten private copy means
   * failed, anything else means succeeded.
   */
  public void save(Object sender)
  {
    if (!busy)
    {
      busy = true;
      Message localProgressMessage = ((BabyPaintAty)CCDirector.theApp).getHandler().obtainMessage(1309);
      Bundle localBundle = new Bundle();
      localBundle.putInt("resourceid", R.string.save_pic);
      localProgressMessage.setData(localBundle);
      localProgressMessage.sendToTarget();
      SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
      Message localMessage = ((BabyPaintAty)CCDirector.theApp).getHandler().obtainMessage(1700);
      // Both writes run even when the first fails. The result checks the album first, so a null
      // album path reports broken whatever stored is.
      boolean stored = saveEditedBitmap();
      String albumPath = DrawingImage.getInstance().saveToAlbum();
      if (albumPath == null)
        localMessage.obj = R.string.save_picture_broken;
      else if ("".equals(albumPath) || !stored)
        localMessage.obj = R.string.save_failed;
      else
        localMessage.obj = R.string.save_succeed;
      localMessage.sendToTarget();
    }
  }
  
  /**
   * Writes the current drawing to the scene's own file and recycles the bitmap. Exceptions are
   * printed and give false, so save() still goes on to the album.
   */
  public boolean saveEditedBitmap()
  {
    try
    {
      // The same path that setData reads on load.
      String path = filesDir + File.separator + GroupScene.groupName + File.separator + this.fileName;
      File localFile = new File(path);
      Bitmap localBitmap = DrawingImage.getInstance().getBitmap();
      FileUtils.saveBitmap(localFile, localBitmap);
      localBitmap.recycle();
      return true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return false;
  }
  
  public void setData()
  {
    // The layer holds every node of the scene and is added to the scene last.
    this.layer = CCLayer.node();
    this.layer.setIsTouchEnabled(true);
    // The list is cleared first so that calling setData again doesn't append duplicates. It
    // includes the cache keys given to addImage below, such as "saveBitmap" and "frontBitmap".
    this.mSceneList.clear();
    this.mSceneList.add(TextureKey.BLINK_PLACEHOLDER);
    this.mSceneList.add(TextureKey.PAINT_BACKGROUND);
    this.mSceneList.add(TextureKey.COLOR_BAR);
    this.mSceneList.add(TextureKey.COLOR_BAR_TRADITIONAL);
    this.mSceneList.add("saveBitmap");
    this.mSceneList.add("paintBitmap");
    this.mSceneList.add("frontBitmap");
    this.mSceneList.add("blinkBitmap1");
    this.mSceneList.add("blinkBitmap2");
    this.mSceneList.add("showBitmap");
    this.mSceneList.add(TextureKey.SAVE_NORMAL);
    this.mSceneList.add(TextureKey.SAVE_PRESSED);
    this.mSceneList.add(TextureKey.CLEAN_NORMAL);
    this.mSceneList.add(TextureKey.CLEAN_PRESSED);
    this.mSceneList.add(TextureKey.BACK_NORMAL);
    this.mSceneList.add(TextureKey.BACK_PRESSED);
    this.mSceneList.add(TextureKey.SHOW_NORMAL);
    this.mSceneList.add(TextureKey.SHOW_PRESSED);
    this.mSceneList.add(TextureKey.PAINT_EXTRA);
    this.mSceneList.add(TextureKey.PAINT_MODE_BUTTON);
    this.mSceneList.add(TextureKey.TRADITIONAL_MODE_BUTTON);
    this.mSceneList.add(TextureKey.WEIBO_NORMAL);
    this.mSceneList.add(TextureKey.WEIBO_PRESSED);
    CCSprite background = CCSprite.sprite(TextureKey.PAINT_BACKGROUND);
    background.setPosition(0.0F, 0.0F);
    background.setScale(BabyPaintAty.scaleRatio);
    this.layer.addChild(background, -1);
    // The edited copy is preferred. If none decodes, for example on a first visit, the picture
    // starts from its base image.
    this.fileName = FileUtils.getFileName(this.pictureData.imageName);
    String editedPath = filesDir + File.separator + GroupScene.groupName + File.separator + this.fileName;
    Bitmap bitmap = BitmapFactory.decodeFile(editedPath);
    if (bitmap == null)
      bitmap = FileUtils.loadBitmap(this.pictureData, this.pictureData.baseImage);
    // A copy is uploaded to the cache as "saveBitmap" and recycled, while the original bitmap goes
    // on to DrawingImage.init for painting.
    Bitmap saveCopy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
    CCTexture2D canvasTexture = CCTextureCache.sharedTextureCache().addImage(saveCopy, "saveBitmap");
    if (!saveCopy.isRecycled())
      saveCopy.recycle();
    this.canvasSprite = TouchableSprite.createInstance(canvasTexture, null);
    DrawingImage.getInstance().init(this.pictureData, this.canvasSprite, bitmap);
    this.canvasSprite.registerCallBack(new PaintSceneDrawListener(this));
    // x = 119 times scaleRatio, with the canvas height centered. The front and blink sprites reuse
    // this formula so all three layers line up.
    this.canvasSprite.setPosition(119.0F * BabyPaintAty.scaleRatio, (BabyPaintAty.screenShortSide - this.canvasSprite.getTextureRect().size.height * BabyPaintAty.scaleRatio) / 2.0F);
    this.canvasSprite.setScale(BabyPaintAty.scaleRatio);
    this.layer.addChild(this.canvasSprite, 0);
    Bitmap frontBitmap = FileUtils.loadBitmap(this.pictureData, this.pictureData.frontImage);
    CCSprite frontSprite = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(frontBitmap, "frontBitmap"));
    frontBitmap.recycle();
    frontSprite.setPosition(119.0F * BabyPaintAty.scaleRatio, (BabyPaintAty.screenShortSide - this.canvasSprite.getTextureRect().size.height * BabyPaintAty.scaleRatio) / 2.0F);
    frontSprite.setScale(BabyPaintAty.scaleRatio);
    this.layer.addChild(frontSprite, 0);
    // When blinkImage1 is empty, the placeholder serves as both the sprite and the first frame.
    // When blinkImage2 is empty, the placeholder is reused as the second frame, or fetched if
    // frame one was a real image.
    CCTexture2D localPlaceholderTexture = null;
    CCAnimation localCCAnimation = CCAnimation.animation("blink");
    CCSprite localBlinkSprite;
    if ("".equals(this.pictureData.blinkImage1))
    {
      localPlaceholderTexture = CCTextureCache.sharedTextureCache().addImage(TextureKey.BLINK_PLACEHOLDER);
      localBlinkSprite = CCSprite.sprite(localPlaceholderTexture);
      localCCAnimation.addFrame(localPlaceholderTexture);
    }
    else
    {
      Bitmap blinkBitmap1 = FileUtils.loadBitmap(this.pictureData, this.pictureData.blinkImage1);
      CCTexture2D blinkTexture1 = CCTextureCache.sharedTextureCache().addImage(blinkBitmap1, "blinkBitmap1");
      blinkBitmap1.recycle();
      localBlinkSprite = CCSprite.sprite(blinkTexture1);
      localCCAnimation.addFrame(blinkTexture1);
    }
    if ("".equals(this.pictureData.blinkImage2))
    {
      localCCAnimation.addFrame(localPlaceholderTexture == null ? CCTextureCache.sharedTextureCache().addImage(TextureKey.BLINK_PLACEHOLDER) : localPlaceholderTexture);
    }
    else
    {
      Bitmap blinkBitmap2 = FileUtils.loadBitmap(this.pictureData, this.pictureData.blinkImage2);
      CCTexture2D blinkTexture2 = CCTextureCache.sharedTextureCache().addImage(blinkBitmap2, "blinkBitmap2");
      blinkBitmap2.recycle();
      localCCAnimation.addFrame(blinkTexture2);
    }
    localBlinkSprite.setPosition(119.0F * BabyPaintAty.scaleRatio, (BabyPaintAty.screenShortSide - this.canvasSprite.getTextureRect().size.height * BabyPaintAty.scaleRatio) / 2.0F);
    localBlinkSprite.setScale(BabyPaintAty.scaleRatio);
    // Each animation pass lasts 1 second. Forward then reversed, repeated forever, this gives a
    // blink loop.
    CCAnimate localCCAnimate = CCAnimate.action(1.0F, localCCAnimation, true);
    localBlinkSprite.runAction(CCRepeatForever.action(CCSequence.actions(localCCAnimate, localCCAnimate.reverse())));
    this.layer.addChild(localBlinkSprite, 0);
    TouchableSprite backButton = TouchableSprite.createInstance(TextureKey.BACK_NORMAL, TextureKey.BACK_PRESSED);
    backButton.setAnchorPoint(0.0F, 0.0F);
    // This works out to screenShortSide minus the scaled height, pinning the button to the
    // top-left. Example: scaleRatio 0.75, screenShortSide 480 and height 100 give 540 * 0.75 -
    // (480 - 480) = 405 = 480 - 75.
    backButton.setPosition(0.0F, (640.0F - backButton.getTextureRect().size.height) * BabyPaintAty.scaleRatio - (640.0F * BabyPaintAty.scaleRatio - BabyPaintAty.screenShortSide));
    backButton.setScale(BabyPaintAty.scaleRatio);
    this.layer.addChild(backButton, 0);
    backButton.registerCallBack(new PaintSceneBackListener(this));
    // Slots 0 to 3 stack bottom to top: weibo, clean, save, show. Each item sits 106 units above
    // the last, 424 units in all. The selector strings must match public methods taking one
    // Object.
    CCMenuItemImage[] localMenuItems = new CCMenuItemImage[4];
    localMenuItems[3] = CCMenuItemImage.item(TextureKey.SHOW_NORMAL, TextureKey.SHOW_PRESSED, this, "show");
    localMenuItems[2] = CCMenuItemImage.item(TextureKey.SAVE_NORMAL, TextureKey.SAVE_PRESSED, this, "save");
    localMenuItems[1] = CCMenuItemImage.item(TextureKey.CLEAN_NORMAL, TextureKey.CLEAN_PRESSED, this, "clean");
    localMenuItems[0] = CCMenuItemImage.item(TextureKey.WEIBO_NORMAL, TextureKey.WEIBO_PRESSED, this, "weibo");
    this.menu = CCMenu.menu(localMenuItems);
    for (int k = 0; k < localMenuItems.length; k++)
    {
      localMenuItems[k].setRotation(0.0F);
      localMenuItems[k].setAnchorPoint(0.0F, 0.0F);
      localMenuItems[k].setPosition(0.0F, k * 106);
    }
    // The 424-unit stack is centered vertically, then lowered by 50 scaled units.
    this.menu.setPosition(0.0F, (BabyPaintAty.screenShortSide - 424.0F * BabyPaintAty.scaleRatio) / 2.0F - 50.0F * BabyPaintAty.scaleRatio);
    this.menu.setAnchorPoint(0.0F, 0.0F);
    this.menu.setScale(BabyPaintAty.scaleRatio);
    this.layer.addChild(this.menu, 0);
    this.rayParticle.scheduleUpdate(1);
    this.layer.addChild(this.rayParticle, 0);
    // Set before rebuildColorBar, so the first cursor is "12z.png" or "12.png" and DrawingImage
    // starts at color 11.
    this.currentStep = 12;
    rebuildColorBar();
    this.paintMenuItems = new CCMenuItemImage[2];
    this.paintMenuItems[0] = CCMenuItemImage.item(TextureKey.PAINT_MODE_BUTTON, TextureKey.PAINT_MODE_BUTTON, this, "onTouchPaintMenu");
    this.paintMenuItems[0].setScale(BabyPaintAty.scaleRatio);
    this.paintMenuItems[1] = CCMenuItemImage.item(TextureKey.TRADITIONAL_MODE_BUTTON, TextureKey.TRADITIONAL_MODE_BUTTON, this, "onTouchPaintMenu");
    this.paintMenuItems[1].setScale(BabyPaintAty.scaleRatio);
    if (traditionalMode)
    {
      this.paintMenuItems[0].setVisible(false);
      this.paintMenuItems[1].setVisible(true);
    }
    else
    {
      this.paintMenuItems[0].setVisible(true);
      this.paintMenuItems[1].setVisible(false);
    }
    this.paintMenu = CCMenu.menu(this.paintMenuItems);
    // Puts the mode buttons 20 scaled units left of the color bar, half an item inward, and half
    // an item below the top edge. The sizes come from item 0.
    float x = BabyPaintAty.screenLongSide - (this.colorBar.getContentSize().width + this.paintMenuItems[0].getContentSize().width / 2.0F) * BabyPaintAty.scaleRatio - 20.0F * BabyPaintAty.scaleRatio;
    float y = BabyPaintAty.screenShortSide - this.paintMenuItems[0].getContentSize().height * BabyPaintAty.scaleRatio / 2.0F;
    this.paintMenu.setPosition(x, y);
    this.layer.addChild(this.paintMenu);
    addChild(this.layer);
  }
  
  /**
   * Called by name through CCCallFunc from PaintSceneDrawListener, so renaming it breaks the
   * unlock.
   */
  public void setOnCh()
  {
    touchLocked = false;
  }
  
  /**
   * Must be called before setData, which reads imageName, baseImage, frontImage and the blink
   * images from it.
   */
  public void setPictureData(PictureData paramPictureData)
  {
    this.pictureData = paramPictureData;
  }
  
  /**
   * Sends message 1316 with pictureData as its obj.
   */
  public void show(Object sender)
  {
    if (!busy)
    {
      busy = true;
      SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
      ((BabyPaintAty)CCDirector.theApp).getHandler().obtainMessage(1316, this.pictureData).sendToTarget();
    }
  }
  
  /**
   * Sends empty message 1312.
   */
  public void weibo(Object sender)
  {
    if (!busy)
    {
      busy = true;
      SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.button);
      ((BabyPaintAty)CCDirector.theApp).getHandler().sendEmptyMessage(1312);
    }
  }
}

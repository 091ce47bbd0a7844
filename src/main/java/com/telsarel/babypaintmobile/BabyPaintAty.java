/*
 * Runs a cocos2d colouring-book game inside one full-screen activity. onCreate measures the
 * screen, opens the local database, pushes the start scene and applies the stored promotion
 * consent. After that, scenes, dialogs and the TaskObserver callbacks of background tasks send
 * integer message codes through the activity's Handler, and handleMessage reacts on the UI thread.
 * Each scene change follows the same order: keep currentScene as previousScene, fetch the next
 * scene, call setData, link it with setNextSceneList, then push or replace it on the shared
 * director. A native cover-flow view is laid over the GL surface for picking pictures and is
 * removed whenever another scene takes over.
 */
package com.telsarel.babypaintmobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.argtfuqian.ShowHDK;
import com.telsarel.babypaintmobile.Scenes.GroupScene;
import com.telsarel.babypaintmobile.Scenes.PaintScene;
import com.telsarel.babypaintmobile.Scenes.RefreshGroupScene;
import com.telsarel.babypaintmobile.Scenes.RefreshPicScene;
import com.telsarel.babypaintmobile.Scenes.SceneManager;
import com.telsarel.babypaintmobile.command.FileDlCmd;
import com.telsarel.babypaintmobile.command.PostDataCmd;
import com.telsarel.babypaintmobile.common.TextureKey;
import com.telsarel.babypaintmobile.coverflow.CoverFlow;
import com.telsarel.babypaintmobile.coverflow.ImageAdapter;
import com.telsarel.babypaintmobile.coverflow.ReflectionImage;
import com.telsarel.babypaintmobile.data.GroupData;
import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.kpsql.KCGroupSql;
import com.telsarel.babypaintmobile.kpsql.KCPicturesSql;
import com.telsarel.babypaintmobile.kpsql.KCSplashSql;
import com.telsarel.babypaintmobile.kpsql.KPSqlBase;
import com.telsarel.babypaintmobile.kpsql.RefreshGroupSql;
import com.telsarel.babypaintmobile.kpsql.RefreshPicturesSql;
import com.telsarel.babypaintmobile.message.PromotionService;
import com.telsarel.babypaintmobile.netcontrol.CheckInNc;
import com.telsarel.babypaintmobile.netcontrol.NetReceiver;
import com.telsarel.babypaintmobile.netcontrol.PictureZipTask;
import com.telsarel.babypaintmobile.netcontrol.RefreshGroupNc;
import com.telsarel.babypaintmobile.netcontrol.RefreshPicNc;
import com.telsarel.babypaintmobile.netcontrol.SplashTask;
import com.telsarel.babypaintmobile.netcontrol.Task;
import com.telsarel.babypaintmobile.netcontrol.TaskObserver;
import com.telsarel.babypaintmobile.utils.AlertUtil;
import com.telsarel.babypaintmobile.utils.DrawingImage;
import com.telsarel.babypaintmobile.utils.FileUtils;
import com.telsarel.babypaintmobile.utils.MenuDialog;
import com.telsarel.babypaintmobile.utils.MyDialogUtil;
import com.telsarel.babypaintmobile.weibo.WeiboManager;
import com.telsarel.certificate.CheckAppSignMD5Controller;
import com.telsarel.hdkbabypaintmobile.R;
import com.telsarel.moreapp.HttpManager;
import com.telsarel.moreapp.InstallBabyTingHelper;
import com.telsarel.moreapp.MoreAppDataManager;
import com.telsarel.moreapp.ScreenUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCRotoZoomOutTransition;

public class BabyPaintAty extends Activity
implements Handler.Callback, TaskObserver{
	
	// 是否是推出状态
	public static boolean paused = false;
	/**
	 * Cleared in onCreate and when a picture is opened through message 1003; volatile so other
	 * threads that read it see the write.
	 */
	public static volatile boolean paintSceneBusy = false;
	public static String pendingText = "";
	/**
	 * Factor relating the 960 by 640 design size to the real screen, set in onCreate from the
	 * larger of the two axis ratios.
	 */
	public static float scaleRatio; 
	/**
	 * Pixel lengths of the display's longer and shorter side, whatever the orientation.
	 */
	public static float screenLongSide; 
	public static float screenShortSide; 

    /**
     * Locale language code, refreshed in onCreate and handed to SceneManager; static, so all
     * instances share it.
     */
    private static String language = "zh";
    /**
     * Used by the update check (1301) and resource loading (1309), which first dismiss any old
     * one; 400, 1304, 1500 and 1700 dismiss it and null the field.
     */
    private ProgressDialog progressDialog;
    /**
     * Created lazily by 1314 and dismissed and nulled by 1315; while it is showing, another 1314
     * is refused.
     */
    ProgressDialog weiboProgressDialog;
	@SuppressWarnings("deprecation")
	private Dialog dialog;
	/**
	 * One-shot switch: 1299 clears it to silence the page sound for a single back action, and
	 * onKeyDown sets it back to true after skipping the sound.
	 */
	private boolean playBackSound = true;
	/**
	 * Default for the isAccept preference; after onCreate it holds the stored choice, which
	 * decides whether PromotionService is started or stopped.
	 */
	private boolean userAccepted = true;

	RelativeLayout rootLayout = null;
	/**
	 * Mirrors the scene the director shows and is what handleMessage and onKeyDown test through
	 * sceneId; previousScene is only used to link the scene being left to the new one.
	 */
	CCScene currentScene = null;
	CCScene previousScene = null;
	/**
	 * Only the latest picture download is tracked: 1805 overwrites it and 1804 reads its picture
	 * data, so a second download started before the first ends replaces this reference.
	 */
	PictureZipTask pictureZipTask = null;
	FrameLayout coverFlowContainer = null;
	CoverFlow coverFlow = null;
	ImageAdapter coverFlowAdapter = null;
	/**
	 * Pictures of the selected group; 1003 and 1310 index it directly with arg1, a cover-flow
	 * position.
	 */
	List picturesList = null;
	List groupList = new ArrayList();
	/**
	 * Reloaded by 1007 and 1520 as a new list object after clearing the old one, so a caller still
	 * holding the old reference sees it empty.
	 */
	List refreshedGroups = new ArrayList();
	/**
	 * Null until 1009 first loads a group; 1530 and onKeyDown (when leaving scene 1009) reload it.
	 */
	List refreshedPictures = null;
	List splashList = null;
	Handler handler = null;
	CCGLSurfaceView glSurfaceView = null;
	/**
	 * Set by 1520 or 1522 and never reset by this class, so once either arrives, 1007 and 1008
	 * stop posting the group refresh request for this instance.
	 */
	private boolean skipRefreshPost = false;
	/**
	 * Group ids whose picture refresh has been answered by 1530 or 1532; 1009 skips the request
	 * for these. Entries are boxed Integers, so contains(msg.arg2) compares by value.
	 */
	private List refreshedPictureGroupIds = new ArrayList();
	/**
	 * True from 1315 until the next onResume, so leaving the activity to publish keeps the sound
	 * playing.
	 */
	private boolean weiboPublishing = false;
	/**
	 * Set only in onResume; onKeyDown ignores back presses within 1500 ms of it.
	 */
	private long lastBackPressTime = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowHDK.InitAd(this);
        CheckAppSignMD5Controller.getInstance().initWithActivity(this);
        
        // Static scene state survives activity recreation in the same process, so it is reset
        // here; selectedGroupId 0 makes the next 1002 reload pictures for any nonzero group.
        GroupScene.selectedGroupId = 0;
    	language = getResources().getConfiguration().locale.getLanguage();
    	SceneManager.setLanguage(language);
    	TextureKey.init();
    	paused = false;
    	paintSceneBusy = false;
    	// The no-title feature has to be requested before setContentView, which follows below.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        handler = new Handler(this);
        
        // The GL surface becomes the first child of rootLayout, so views added later draw above
        // it.
        if(null == rootLayout) {
        	rootLayout = new RelativeLayout(this);
			rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
			glSurfaceView = new CCGLSurfaceView(this);
			rootLayout.addView(glSurfaceView);
        }
        setContentView(rootLayout);
        
        // The director needs the surface before any scene is pushed; 1/60 s is about 16.7 ms per
        // frame.
        CCDirector.sharedDirector().attachInView(glSurfaceView);
        CCDirector.sharedDirector().setLandscape(false);
        CCDirector.sharedDirector().setDisplayFPS(false);
        CCDirector.sharedDirector().setAnimationInterval(1/60f);
        
        //取得屏幕尺寸比例
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For a 720x1280 display: long side 1280, short side 720, ratios 1280/960 ≈ 1.333 and
        // 720/640 = 1.125, so scaleRatio is 1.333, the larger one.
        screenLongSide = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels; 
        screenShortSide = screenLongSide == dm.widthPixels ? dm.heightPixels : dm.widthPixels; 
        float ratioW = screenLongSide/960; 
        float ratioH = screenShortSide/640; 
        scaleRatio = ratioW > ratioH ? ratioW : ratioH; 

        // The database must be open before the splash list and the start scene's data are queried.
        KPSqlBase.getInstance().open();
        splashList = KCSplashSql.getInstance().queryAll();
        currentScene = SceneManager.getInstance().getStartScene();
        currentScene.setData();
        // The director is a shared singleton, so its stack is emptied first and the start scene
        // becomes its only entry.
        CCDirector.sharedDirector().clearCCScenesStack();
        CCDirector.sharedDirector().pushScene(currentScene);
    	
        // 启动读条停留1秒
        handler.postDelayed(new DelayedStartRunnable(this), 1000);
        
        //推送程序初始化
		SharedPreferences sPreferences = getSharedPreferences("com.telsarel.push", Context.MODE_PRIVATE); 
		// Defaults are written only while fewer than three keys exist. Three are written here, but
		// if the package lookup fails only two are stored, and the block runs again on the next
		// launch. lastTime holds the epoch instant formatted as text.
		if(sPreferences.getAll().size() < 3) {
			SharedPreferences.Editor editor = sPreferences.edit();
			try {
				PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(),0);
				editor.putString("app_version", pi.versionName);	
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			editor.putString("lastTime", df.format(0));
			editor.putBoolean("isAccept", userAccepted);
			editor.commit();
		}
		userAccepted = sPreferences.getBoolean("isAccept",userAccepted);

		//找到PromotionService服务，并启动或停止
		Intent serviceI = new Intent("activity",null,BabyPaintAty.this,PromotionService.class);
		serviceI.setAction(PromotionService.class.getName());
		
		if(userAccepted)this.startService(serviceI);
		else this.stopService(serviceI);
        
		ScreenUtil.getInstance().init(this);
		HttpManager.getInstance().init(getApplicationContext());
		MoreAppDataManager.getInstance().init(getApplicationContext()).loadData();
		InstallBabyTingHelper.getInstance().init(this);
		
		ShowHDK.Show(this);
		ShowHDK.ShowPOP(this);
    }
    
    public void uMengInit(Activity activity) {
    }
    
    /**
     * Loads sounds, builds the cover-flow overlay and reads groups; it must run before any 1002 or
     * 1003, which use coverFlow, coverFlowAdapter and picturesList.
     */
    final void preloadAssets() {
		// The network state is cached in a static flag that 1007 reads before scheduling a
		// check-in.
		NetReceiver.isNetworkAvailable = NetReceiver.checkNetwork(this);
		WeiboManager.getInstance().init(this);
		SoundEngine.sharedEngine().preloadSound(this, R.raw.music);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.button);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color_bar);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.chime);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.fill);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.page);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color1);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color2);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color3);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color4);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color5);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color6);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color7);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color8);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color9);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color10);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color11);
		SoundEngine.sharedEngine().preloadEffect(this, R.raw.color12);
    	picturesList = KCPicturesSql.getInstance().queryByGroup(101);
    	// The query result is emptied at once, leaving picturesList non-null but empty until 1002
    	// loads a group.
    	picturesList.clear();
        // Built once per instance and not attached here; detachViewTemporarily attaches it in 1002
        // or on back to scene 1002.
        if(null == coverFlowContainer) {
	        coverFlowContainer = (FrameLayout) getLayoutInflater().inflate(R.layout.coverflow_container, null);
	        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	        coverFlowContainer.setLayoutParams(containerLayoutParams);
	        coverFlow = (CoverFlow) coverFlowContainer.findViewById(R.id.coverflow);
	        coverFlowAdapter = new ImageAdapter(this);
	        coverFlow.setAdapter(coverFlowAdapter);
	        coverFlow.setLoopEnabled(false);
	        // Selects the middle item: 5 items give ceil(2.5)-1 = 2, 4 items give 1, and an empty
	        // adapter gives -1.
	        coverFlow.setSelection((int) Math.ceil((coverFlowAdapter.getCount()/2d))-1, true);
	        coverFlow.setAnimationDuration(1);
	        coverFlow.setOnItemClickListener(new CoverFlowItemClickListener(this));
        }
        
        groupList = KCGroupSql.getInstance().queryAll();
        try {
        	// A failure to load the colour board image is logged and preloading carries on.
        	DrawingImage.getInstance().loadImage(handler, "colorBoard.png");
        } catch(Exception e) {
        	e.printStackTrace();
        }
        System.gc();      
    }
	
	public void KPShowDialog(Object dialogId, Object obj) {
		MyDialogUtil.getInstance().showDialog(dialogId, obj);
	}
	
	public Handler getHandler() {
		return handler;
	}

	/**
	 * Removing and re-adding v makes it the last child of rootLayout, so it draws above the GL
	 * surface. The finally block re-adds it even if removal threw, and it also attaches a view
	 * that was not yet a child.
	 */
	public void detachViewTemporarily(View v) {
		try {
			if(rootLayout!=null && v!=null) {
				rootLayout.removeView(v);
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(rootLayout!=null && v!=null) {
				rootLayout.addView(v);
			}
		}
	}
	
	@Override
	public void notifyTaskProgress(Task task) {
		Message msg = handler.obtainMessage(1803);
		msg.arg1 = task.getType();
		msg.sendToTarget();
	}
	
	public void setUserAccepted(boolean isAccepted) {
		this.userAccepted = isAccepted;
	}
	
	/**
	 * 获得当前场景
	 */
	public int getCurrentSceneId() {
		// 1000 is reported while no scene is set.
		int sceneId = 1000;
		if(null!=currentScene) {
			sceneId = currentScene.sceneId;
		}
		return sceneId;
	}

	@Override
	public void notifyTaskFinished(Task task) {
		Message msg = handler.obtainMessage(1804);
		msg.arg1 = task.getType();
		msg.obj = task;
		msg.sendToTarget();		
	}
	
	public String getLanguage() {
		return language;
	}

	@Override
	public void notifyTaskError(Task task) {
		Message msg = handler.obtainMessage(1802);
		msg.arg1 = task.getType();
		msg.sendToTarget();		
	}
	
	public List getGroupList() {
		return groupList;
	}

	@Override
	public void notifyTaskStart(Task task) {
		Message msg = handler.obtainMessage(1801);
		msg.arg1 = task.getType();
		msg.sendToTarget();
	}
	
	public List getRefreshedGroups() {
		return refreshedGroups;
	}
	
	public List getRefreshedPictures() {
		return refreshedPictures;
	}

	public List getPicturesList() {
		return picturesList;
	}
	
	public List getSplashList() {
		return splashList;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public boolean handleMessage(Message msg) {
		boolean isOk = true;
		switch(msg.what) {
			// Closes any open progress or plain dialog; a toast follows only when arg1 is 1004,
			// the value the user-started check in 1301 hands to CheckInNc.
			case 400: {
				if(progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				if(dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				if(1004 == msg.arg1) {
					AlertUtil.showToast(this, R.string.net_error);
				}
			} break;
	    	case 1002: {
	    		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.page);
    			// Entering the cover-flow scene: arg1 is the chosen group id.
    			removeCoverFlow();
	    		previousScene = currentScene;
	    		currentScene = SceneManager.getInstance().getCoverFlowScene(); 
	    		
	    		// Any Error or Exception from setData is swallowed, so the transition still
	    		// happens.
	    		try {
	    			currentScene.setData();
	    		} catch(Error e) {
	    		} catch(Exception e) {
	    		}
	    		
	    		previousScene.setNextSceneList(currentScene);
	    		CCDirector.sharedDirector().pushScene(
	    				CCRotoZoomOutTransition.transition(0.5f, currentScene));

    			int arg1 = msg.arg1;
	    		// The list is re-queried and the reflection cache cleared only when the group
	    		// differs from the last one shown; otherwise list and selection stay as they were.
	    		if(arg1 != GroupScene.selectedGroupId) {
	    			ReflectionImage.imageCache.clear();
	    			picturesList = KCPicturesSql.getInstance().queryByGroup(arg1);
	    			coverFlowAdapter.notifyDataSetChanged();
	    			GroupScene.selectedGroupId = arg1;
	    			coverFlow.setSelection((int) Math.ceil((coverFlowAdapter.getCount()/2d))-1, true);
	    		}
	    		// The overlay is put above the GL view after the scene is pushed, then faded in.
	    		detachViewTemporarily(coverFlowContainer);
	    		coverFlowContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadeanim));

	    	} break;
	    	case 1003: {
	    		// Opening a picture always clears paintSceneBusy first.
	    		paintSceneBusy = false;
	    		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.page);
	    		PaintScene newScene = SceneManager.getInstance().getPaintScene();

				// arg1 为 cover flow 中的位置，文件不存在时删除该条目
				if(FileUtils.isPictureReady( ((PictureData)picturesList.get(msg.arg1)) )) { 
		    		newScene.setPictureData(((PictureData)picturesList.get(msg.arg1)));
	    			removeCoverFlow();
	    			previousScene = currentScene;
	    			currentScene = newScene;
	    			currentScene.setData();
	    			previousScene.setNextSceneList(currentScene);
	    			CCDirector.sharedDirector().pushScene(
		    				CCRotoZoomOutTransition.transition(0.5f, currentScene));
	    		} else {
	    			// Posted rather than called, so the entry's removal runs as a separate message
	    			// with the same position.
	    			handler.obtainMessage(1310, msg.arg1, msg.arg2).sendToTarget();
	    		}

	    	} break; 
	    	case 1006: {
	    		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.page);
	    		KPShowDialog(1305, null);
	    	} break;
	    	case 1007: {
	    		// The background music starts only while not paused, that is, between onResume and
	    		// onPause.
	    		if(!paused) {
					SoundEngine.sharedEngine().playSound(
							CCDirector.theApp, R.raw.music, true);
	    		}
	    		refreshedGroups.clear();
	    		refreshedGroups = RefreshGroupSql.getInstance().queryAll();
	    		if(NetReceiver.isNetworkAvailable) {
	    			// A check-in (1400) is scheduled 1.5 s later only when the cached network flag
	    			// is set.
	    			handler.sendEmptyMessageDelayed(1400, 1500);
	    		}
		    	previousScene = currentScene;
		    	currentScene = SceneManager.getInstance().getMainScene();
		    	currentScene.setData();
		    	previousScene.setNextSceneList(currentScene);
				// replaceScene swaps out the top scene instead of pushing, so returning to the
				// main scene does not grow the stack.
				CCDirector.sharedDirector().replaceScene(currentScene);
				removeCoverFlow();
				if(!skipRefreshPost)
					new PostDataCmd(new RefreshGroupNc(RefreshGroupSql.getInstance().getRequestParams())).execute();
	    	} break; 
	    	case 1008: {
	    		// 刷新用户资源包
	    		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.page);
	    		if(!skipRefreshPost)
	    			new PostDataCmd(new RefreshGroupNc(RefreshGroupSql.getInstance().getRequestParams())).execute();
		    	// The refresh request is posted before the switch; the refresh scene is pushed, so
		    	// back returns to the scene it came from.
		    	previousScene = currentScene;
		    	currentScene = SceneManager.getInstance().getRefreshGroupScene();
		    	currentScene.setData();
		    	previousScene.setNextSceneList(currentScene);
				CCDirector.sharedDirector().pushScene(
						CCRotoZoomOutTransition.transition(0.5f, currentScene));
				removeCoverFlow();
	    	} break; 
	    	case 1009: {
				// 刷新用户作品
	    		SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.page);
	    		// arg2 is the group id and arg1 goes to RefreshPicNc. A request is posted on every
	    		// visit until 1530 or 1532 records an answer for the group.
	    		refreshedPictures = RefreshPicturesSql.getInstance().queryByGroup(msg.arg2);
	    		if(!refreshedPictureGroupIds.contains(msg.arg2))
	    			new PostDataCmd(new RefreshPicNc(RefreshPicturesSql.getInstance().getRequestParams(msg.arg2), msg.arg1)).execute();
	    		// Already on scene 1009, only the list is reloaded and nothing is pushed.
	    		if(currentScene.sceneId != 1009) {
		    		previousScene = currentScene;
		    		currentScene = SceneManager.getInstance().getRefreshPicScene();
		    		currentScene.setData();
		    		previousScene.setNextSceneList(currentScene);
					CCDirector.sharedDirector().pushScene(
							CCRotoZoomOutTransition.transition(0.5f, currentScene));
	    		}
	    	} break; 
			case 1299: {
				// 非画板场景返回时不播放按键音
				if(currentScene.sceneId != 1003) {
					playBackSound = false;
	    		}
				// A null KeyEvent is passed; onKeyDown never reads it on the back path.
				onKeyDown(KeyEvent.KEYCODE_BACK, null);
			} break;
			case 1300: {
				KPShowDialog(1300, msg.getData());
			} break;
	    	case 1301: {
				if(progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}

				// 400 and 1500 give extra feedback only when arg1 is 1004, the value passed to
				// CheckInNc here; the automatic check in 1400 passes none.
				progressDialog = AlertUtil.createProgressDialog(this, R.string.app_checking_update);
				progressDialog.show();
				new PostDataCmd(new CheckInNc(1004)).execute();
	    	} break;
			case 1302: {
				KPShowDialog(1302, null);
			} break;
			case 1303: {
				// Shows the update dialog only if the shared dialog is not already up, so repeated
				// 1303 messages don't stack.
				if (!MyDialogUtil.getInstance().getDialog().isShowing()) {
					KPShowDialog(1303, null); 
				}
			} break;
			case 1304: {
				if(progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			} break;
			case 1305: {
				KPShowDialog(1305, null);
			} break;
	    	case 1309: {
	    		// The resource id in the bundle labels the new progress dialog; only the plain
	    		// dialog is shown here, and both are left for 400 or 1700 to close.
	    		int resID = msg.getData().getInt("resourceid");
				if(null != progressDialog) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				progressDialog = AlertUtil.createProgressDialog(this, resID);
				if(null != dialog) {
					dialog.dismiss();
					dialog = null;
				}
				dialog = AlertUtil.createDialog(this);
				dialog.show();
	    	} break;
	    	case 1310: {
	    		// The entry is read before removal. The selection is then reset for the smaller
	    		// count, e.g. 5 items become 4 and the selection moves to index 1.
	    		PictureData temp = (PictureData)picturesList.get(msg.arg1);
	    		picturesList.remove(msg.arg1);
	    		coverFlow.setSelection((int) Math.ceil((coverFlowAdapter.getCount()/2d))-1, true);
	    		coverFlowAdapter.notifyDataSetChanged();
	    		//删除该条数据，及本地压缩图片
	    		KCPicturesSql.getInstance().delete(temp.id);
	    		FileUtils.deleteFile(new File(FileUtils.getUnzipDir(temp)));
	    		
	    		// The downloaded preview lives under the files dir in a folder named after the
	    		// group id, with every ".zip" in the file name turned into ".png": group 12 and
	    		// "cat.zip" give <filesDir>/12/cat.png.
	    		String downloadPicPath = CCDirector.theApp.
	    							getApplicationContext().getFilesDir().getAbsolutePath() + 
				        			File.separator+temp.groupId+File.separator +
				        			FileUtils.getFileName(temp.zipUrl).replace(".zip", ".png");
	    		File file = new File(downloadPicPath);
	    	    if (file.exists())
	    	    {
	    	    	file.delete();
	    	    }
		    	KPShowDialog(1310, null); 
	    	} break; 
	    	case 1311: {
	    		KPShowDialog(1311, null);
	    	} break;
	    	case 1312: {
	    		KPShowDialog(1312, msg);
	    	} break;
 			case 1314: {
				// A second share request while loading is still showing returns false and is
				// ignored.
				if (null == weiboProgressDialog) {
					weiboProgressDialog = AlertUtil.createProgressDialog(this, R.string.weibo_loading);
				}
				if (!weiboProgressDialog.isShowing()) {
					weiboProgressDialog.show();
				} else {
					return false;
				}
 				Bundle b = msg.getData();
 				Object obj = msg.obj;
				WeiboAlertHost host = new WeiboAlertHost(this, obj, b);
				host.start();
			} break;
			case 1315 : {
				if (null != weiboProgressDialog) {
					weiboProgressDialog.dismiss();
					weiboProgressDialog = null;
				}
				// obj must be a numeric String naming the share target; the "url" entry of the
				// bundle becomes the published text.
				int weiboType = Integer.parseInt((String)msg.obj);
				String text = msg.getData().getString("url");
				weiboPublishing = true;
				WeiboManager.getInstance().publish(weiboType, 
						getResources().getString(R.string.weibo_default_input),
						text);
			} break;
			case 1316: {
				KPShowDialog(1316, msg.obj);
			} break;
			case 1400: {
				new PostDataCmd(new CheckInNc()).execute();
			} break;
			case 1500: {
				Bundle b = msg.getData(); 
				// update_type 1 shows the update dialog with the bundle; 0 shows the up-to-date
				// dialog only for the user-started check; any other value just closes the progress
				// dialog.
				int update = b.getInt("update_type");

				if(null != progressDialog && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}   
		 
				if(update == 1){
					KPShowDialog(1303, b); 
				}else if(update == 0) {
					if(1004 == msg.arg1) {
						KPShowDialog(1302, null);
					}

				}
			} break;
			case 1520: {
				// A group refresh answer stops further requests, reloads the list and redraws the
				// refresh scene if it is on screen.
				skipRefreshPost = true;
				refreshedGroups.clear();
				refreshedGroups = RefreshGroupSql.getInstance().queryAll();
				if (currentScene.sceneId == 1008)
            		((RefreshGroupScene)currentScene).refresh();	            	
			} break;
			case 1522: {
				// Also ends the group refresh requests, without reloading anything.
				skipRefreshPost = true;
			} break;
			case 1530: {
				// arg2 carries the group id, as in 1009.
				int groupId = msg.arg2;
				
				refreshedPictureGroupIds.add(groupId);
				// 清除该分组作品的new标志
				refreshedPictures.clear();
				refreshedPictures = RefreshPicturesSql.getInstance().queryByGroup(groupId);
		        for(int i=0;i<refreshedPictures.size();i++){
		        	PictureData tbPictures = (PictureData)refreshedPictures.get(i);
		        	if (tbPictures.isNew == 1) {
		        		// Copies with isNew 0 are written to the database while the loaded objects
		        		// keep isNew 1, so this list still shows them as new until it is queried
		        		// again, as onKeyDown does when leaving scene 1009.
		        		PictureData updateTbPicture = new PictureData();
		        		updateTbPicture.id = tbPictures.id;
		        		updateTbPicture.name = tbPictures.name;
		        		updateTbPicture.iconUrl = tbPictures.iconUrl;
		        		updateTbPicture.iconPath = tbPictures.iconPath;
		        		updateTbPicture.description = tbPictures.description;
		        		updateTbPicture.version = tbPictures.version;
		        		updateTbPicture.size = tbPictures.size;
		        		updateTbPicture.zipUrl = tbPictures.zipUrl;
		        		updateTbPicture.createTime = tbPictures.createTime;
		        		updateTbPicture.updateTime = tbPictures.updateTime;
		        		updateTbPicture.sortIndex = tbPictures.sortIndex;
		        		updateTbPicture.isNew = 0;
		        		updateTbPicture.groupId = tbPictures.groupId;
		        		RefreshPicturesSql.getInstance().update(updateTbPicture);
		        	}		        	
		        }						
	            if (currentScene.sceneId == 1009)
            		((RefreshPicScene)currentScene).refresh();							
			} break;
			case 1532: {
				refreshedPictureGroupIds.add(msg.arg2);
			} break;
			case 1600: {
	            // Only redraws when the refresh-picture scene is the current one.
	            if (currentScene.sceneId == 1009)
            		((RefreshPicScene)currentScene).refresh();
			} break;
			case 1700: {
				if(progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				
				if(dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				// Clears the paint scene's busy flag; obj must be an Integer string resource id
				// for the toast.
				PaintScene.busy = false;
				AlertUtil.showToast(this, (Integer)msg.obj);
			} break;
			case 1802: {
				AlertUtil.showToast(this, R.string.net_error);
			} break;
	    	case 1804: {
	    		// arg1 is the task type from notifyTaskFinished: 2 appends splash data and saves
	    		// the whole list again, and 1 finishes the picture download tracked in
	    		// pictureZipTask.
	    		if (msg.arg1 == 2) {
	    			splashList.add(((SplashTask)msg.obj).getSplashData());
	    			KCSplashSql.getInstance().saveAll(splashList);
	    		}
	    		if (msg.arg1 == 1) {
	    			try {
	    				// The picture is saved to the database only if unzipping succeeded.
	    				FileUtils.unzip(new File(FileUtils.getZipPath(pictureZipTask.getPictureData())));
	    				PictureData picData = pictureZipTask.getPictureData();
	    				KCPicturesSql.getInstance().save(picData);
	    				// 清除所在分组的new标志
	    				for(GroupData group : (List<GroupData>)groupList) {
	    					if(group.id == picData.groupId) {
	    						group.newFlag = 0;
	    						KCGroupSql.getInstance().update(group);
	    						GroupScene.groupDataChanged = true;
	    						break;
	    					}
	    				}
	    				if (currentScene.sceneId == 1009)
	    					((RefreshPicScene)currentScene).refresh();
	    				AlertUtil.showToast(this, R.string.download_completed);
	    			} catch(Exception e) {
	    				// On failure both the zip and any partly unpacked folder are deleted, so a
	    				// retry starts from nothing.
	    				e.printStackTrace();
	    				FileUtils.deleteFile(new File(FileUtils.getZipPath(pictureZipTask.getPictureData())));
	    				FileUtils.deleteFile(new File(FileUtils.getUnzipDir(pictureZipTask.getPictureData())));
	    				Toast.makeText(this, "\u8d44\u6e90\u5305\u89e3\u538b\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
	    			}
	    			// These resets run on success and failure alike; selectedGroupId 0 makes the
	    			// next 1002 reload its group.
	    			RefreshPicScene.downloading = false;
	    			if (1009 == currentScene.sceneId) {
	    				MyDialogUtil.getInstance().dismissDialog();
	    			}
	    			GroupScene.selectedGroupId = 0;
	    		}
	    	} break; 
	    	case 1805: {
	    		// Starts the download of the PictureData in obj; the result comes back as 1804
	    		// with type 1.
	    		pictureZipTask = new PictureZipTask((PictureData)msg.obj);
	    		new FileDlCmd(pictureZipTask).execute();
	    	} break;
	        case 1900 : {
	        	String publishResult = String.valueOf(msg.obj);
				if(null != dialog && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				// Success is judged by the text of obj containing "200"; a null obj becomes "null"
				// and counts as failure.
				if (publishResult.contains("200")) {
					AlertUtil.showToast(this, R.string.weibo_publish_success);
				} else {
					AlertUtil.showToast(this, R.string.weibo_publish_fail);
				}

			} break; 
			default:
				break;
		}
		return isOk;
	}

	public ImageAdapter getCoverFlowAdapter() {
		return coverFlowAdapter;
	}
	
	public Task getZipTask() {
		return pictureZipTask;
	}

	public void removeCoverFlow() {
		// removeView does nothing for a view that is not a child, so callers use this before every
		// scene change without checking.
		if(null!=rootLayout && null!=coverFlowContainer) 
			rootLayout.removeView(coverFlowContainer);
	}
	
	public boolean isUserAccepted() {
		return userAccepted;
	}	

	@Override
	protected void onDestroy() {	
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOk = true;
		//按下返回键时回到上一个场景
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is ignored within 1.5 s of onResume, with no scene, while the touch dispatcher
			// is off, on scene 1001, or when a menu is open, which is hidden instead.
			if (System.currentTimeMillis() - lastBackPressTime < 1500) {
				return isOk;
			}
			if (null == this.currentScene) {
				return isOk;
			}
			if(!CCTouchDispatcher.sharedDispatcher().getDispatchEvents()) {
				return isOk;
			}
			if(1001 == this.currentScene.sceneId) {
				return isOk;
			}
			if (MenuDialog.getInstance().isMenuShowing()) {
				MenuDialog.getInstance().hideMenu();
				return isOk;
			}
			// On the main scene back asks through dialog 1306 instead of popping.
			if(1007 == this.currentScene.sceneId) {
				KPShowDialog(1306, null); 
			} else {
				switch(this.currentScene.sceneId) {
				case 1003:
					// 画板的返回按钮
					((PaintScene)this.currentScene).saveEditedBitmap();
					((PaintScene)this.currentScene).stopCursorActions();
				break;
				default:
					removeCoverFlow();
				break;
				case 1009:
					//更新用户作品包
					if(null != refreshedPictures && refreshedPictures.size() > 0) {
						// The group id comes from the first picture, and reloading picks up the
						// isNew changes 1530 wrote.
						int groupID = ((PictureData)refreshedPictures.get(0)).groupId;
						refreshedPictures = RefreshPicturesSql.getInstance().queryByGroup(groupID);
					}
					
				break;
				}

	    		if(playBackSound) {
	    			SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.page);
	    		} else {
	    			playBackSound = true;
	    		}
	    		
				// The director's top scene is the one leaving; the one below it becomes current,
				// gets setData and is linked before popScene.
				previousScene = CCDirector.sharedDirector().getTopScene();
				currentScene = CCDirector.sharedDirector().getBeforeTopScene();
				
				if(null!=currentScene) {
					currentScene.setData();
					previousScene.setNextSceneList(currentScene);
					CCDirector.sharedDirector().popScene();
				}
				
				// After popping, scene 1002 needs its cover-flow overlay attached again, and
				// returning to 1007 drops the cached reflection images.
				switch(this.currentScene.sceneId) {
					case 1002:
						detachViewTemporarily(coverFlowContainer);
					break;
					case 1007:
						ReflectionImage.imageCache.clear();
					break;
				}
			}
				
		} else {
			// Keys other than back get the default Activity handling.
			isOk = super.onKeyDown(keyCode, event);
		}
		return isOk;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Static paused flag stops 1007 from starting music while in the background; sound keeps
		// playing during a share.
		paused = true;
		if (!weiboPublishing) {
			SoundEngine.sharedEngine().pauseSound();
		}
        CCDirector.sharedDirector().pause();
		// The dialog is dismissed but the field is kept; later handlers dismiss it again before
		// replacing it.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		// Clearing weiboPublishing here ends the share window that onPause checks.
		paused = false;
		weiboPublishing = false;
		MyDialogUtil.shareLocked = false;
		// Music is restarted only on the main scene, and resumed sound is skipped while muted.
		if(null!=currentScene && 1007==currentScene.sceneId) {
			SoundEngine.sharedEngine().playSound(
					CCDirector.theApp, R.raw.music, true);
		}
		// 非静音时恢复声音
		if(!SoundEngine.sharedEngine().isMute()) {
			SoundEngine.sharedEngine().resumeSound();
		}
		CCDirector.sharedDirector().resume();
		// Starts the 1500 ms window in which onKeyDown ignores back.
		lastBackPressTime = System.currentTimeMillis();
	}
}

/*
 * Connects the game's SDK hooks to P7725SDK and reports results back to Unity's "driver" object
 * through UnitySendMessage. Most calls from Unity are posted to the UI thread, while the lifecycle
 * hooks call the SDK directly on the caller's thread. Login keeps the returned user in a static
 * field that CheckNeedBind reads later. pay keeps orderId and amount in instance fields that
 * payFeedback reuses, so payFeedback always reports the most recent pay call. stop closes any open
 * login screen and sets a flag, and onWindowFocusChanged uses that flag to log in again.
 */
package com.velvato.game.sdks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.velvato.game.GameActivity;
import com.velvato.game.HaoyueUtils;
import com.platform7725.gamesdk.CustomerServiceActivity;
import com.platform7725.gamesdk.DepositsActivity;
import com.platform7725.gamesdk.ExitActivity;
import com.platform7725.gamesdk.IExitEventsListener;
import com.platform7725.gamesdk.ITopSDKEventsListener;
import com.platform7725.gamesdk.LoginActivity;
import com.platform7725.gamesdk.LoginProActivity;
import com.platform7725.gamesdk.P7725SDK;
import com.platform7725.gamesdk.ShareByFacebookActivity;
import com.platform7725.gamesdk.ShareByLINEActivity;
import com.platform7725.gamesdk.entity.User;
import com.platform7725.gamesdk.floats.FloatManager;
import com.platform7725.gamesdk.manager.UserManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDKGoogleplayTw extends GameSDKInterface{
    private final String TAG = "Unity";
	/**
	 * Read once when the object is built, so it keeps whatever GameActivity.This held at that
	 * moment.
	 */
	private Activity activity = GameActivity.This;
	/**
	 * Static, and overwritten by every login callback, even with null. CheckNeedBind answers
	 * "false" while it is null.
	 */
	static User user;
    /**
     * Request codes for the login and share screens; the invite flows pass the literals 103 and 11
     * instead.
     */
    private final int LOGIN_CODE = 100;
    private final int FB_CODE = 101;
    /**
     * amount and orderId are written by pay and read only by payFeedback; before any pay call they
     * are 0 and null.
     */
    private int amount;  //商品金额
    private String orderId;	//订单号
    /**
     * Set by stop when it kills a login screen, and cleared by onWindowFocusChanged once the
     * re-login is scheduled.
     */
    private boolean startAutoLogin = false;
        
    @Override
    public void init() {
    	showLog("---init---");
        showLog("初始化成功"); //初始化没有耗时事件 直接返回成功
        // Success is reported at once; the SDK itself is only started later, by init2.
        UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "1_success");
    }
    
    
    /**
     * savedInstanceState is not passed on; P7725SDK.onCreate only receives the activity.
     */
    public void init2(Bundle savedInstanceState){
    	showLog("---OnCreate---");
    	activity.runOnUiThread(new Runnable() {    		    			
    		@Override
    		public void run() {
    			P7725SDK.onCreate(activity);
    		}
    	});
    }
    
   
    @Override
    public void login(){
    	showLog("---login---");

				activity.runOnUiThread(new Runnable() {
					public void run() {
						//加7725第三方sdk
						LoginProActivity.login(LOGIN_CODE, new ITopSDKEventsListener() {
			    			@Override
			    			public void onEventDispatch(int resultCode, Intent data) {
			    				// The stored user is replaced on every result, so a cancelled
			    				// login clears an earlier one; with no user, Unity gets no login
			    				// info.
			    				user = (User) data.getSerializableExtra("user");		    					    				
			    				if(null != user){		    				
			    					String userid = user.getUserid();
			    			        
			    			        // The floating widget is set up only after a successful login,
			    			        // before the login info is sent to Unity.
			    			        FloatManager.init(GameActivity.This, -1);
			    			        String openuid = user.getOpenuid();
			    			        String nickname = user.getNickname();
			    			        String sex =user.getSex();
			    			        String logintime = user.getLogintime();
			    			        String sign = user.getSign();
			    			        showLog("登录成功->userId:"+userid+",openUid:"+openuid+",nickName:"+nickname+",sex:"+sex+",loginTime:"+logintime);
			    			        HaoyueUtils.unitySendLoginInfo(userid, sign, openuid, nickname, sex, logintime);
			    				}
			    			}
			    		}, activity);   									
					}
				});
    }
    
    
    @Override
    public void logout(){
    	showLog("---logout---");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// No SDK logout is called; Unity is only asked to show its login view, with
				// "other" as the argument.
				UnityPlayer.UnitySendMessage("driver", "ShowTencentLoginView", "other");
			}
		});
    }
    

    @Override	//相关api
    public void extFunc(final String type, final String data) {
    	showLog("---extFunc---");
    	//调用方法
    	activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// obj stays null when data is "", and only fbshare, lineshare and bind read it, so
				// those types need a JSON data string.
				JSONObject obj = null;	
				try {
					if(!data.equals("")){
						obj = new JSONObject(data);	
					}				
					if(type.equals("fbshare")){ //分享	    				
						Log.e(TAG, "fbshare start");	
						final String toUrl = obj.getString("toUrl");
						showLog("fbUrl:"+toUrl);
						ShareByFacebookActivity.show(GameActivity.This, FB_CODE, toUrl, new ShareByFacebookActivity.IFacebookShareResultListener() {
							
							@Override
							public void onClickListener(int requestCode, int resultCode) {
								showLog("fbshare result:"+resultCode);
								// Only result code 200 reaches Unity, as {"status":"success"}; any
								// other code is only logged.
								if(resultCode == 200){
									sendFacebookResult("success");									
								}
							}
						});
					}else if(type.equals("getInvitableFriends")){  //邀請好友
						ShareByFacebookActivity.showInvateView(GameActivity.This, 103, new ShareByFacebookActivity.IFacebookInviteResultListener() {
							@Override
							public void onClickListener(int requestCode, int resultCode,List<String> inviteables) {
								// The invitable ids are joined with "#@$", so ["a","b"] is sent as
								// "a#@$b".
								if (requestCode == 103 && resultCode == 200) {
										try{
										String ids = listToString(inviteables);										
										showLog("邀请成功->ids:" + ids);     
										UnityPlayer.UnitySendMessage("driver", "FacebookInviteResult", ids);
									}catch (Exception e) {
										Log.d("getInvitableFriends", "enterScene excetion:" + e.getMessage());
									}
								}
							}										
						});
					}else if(type.equals("fb_invite_friends")){      //根據好友ID邀請好友
						// The ids come from <external
						// storage>/Android/data/<package>/files/fb_to_invite_friend_list.txt, not
						// from data.
						String path = new StringBuilder()
						.append(Environment.getExternalStorageDirectory().toString())
						.append(File.separator)
						.append("Android").append(File.separator)
						.append("data").append(File.separator)
						.append(GameActivity.This.getPackageName()).append(File.separator)
						.append("files").append(File.separator)
						.append("fb_to_invite_friend_list.txt")
						.toString();	
						String ids= HaoyueUtils.readStringFromFile(path);				
						showLog("根據好友ID邀請好友:"+ids);
						ShareByFacebookActivity.inviteFriends(GameActivity.This, 11, ids, new  ShareByFacebookActivity.IFacebookInviteFriendsResultListener() {		
							@Override
							public void onCompleted(int requestCode, String val) {
								showLog("fb_invite_friends complete"+requestCode+","+val);
								// Success is sent to the same FacebookInviteResult method as the
								// invite list, but with an empty payload.
								if(val.equals("success")){
								UnityPlayer.UnitySendMessage("driver", "FacebookInviteResult", "");
								}
							}
						});						
					}else if(type.equals("lineshare")){
						// Sharing needs the LINE app installed; otherwise only a tip is shown and
						// nothing is shared.
						if(ShareByLINEActivity.checkLineInstalled(activity)){						
							ShareByLINEActivity.shareText(GameActivity.This,obj.getString("content"));
						}else{
							HaoyueUtils.showTip("安裝了LINE才能進行分享");
						}		
					}else if(type.equals("CustomerService")){
						CustomerServiceActivity.customer(activity);
					}else if(type.equals("bind")){
						String content=obj.getString("content");
						Log.e(TAG,"content:"+content);
						P7725SDK.showBindingView(GameActivity.This, content);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}				
			}
		});
    }

	@Override
	public void pay(final String data) {
		showLog("---pay---");
	
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(data);
					String productId = obj.getString("goodsCode");  	//商品id
					// orderId and amount are assigned before the later keys are read, so if a
					// later key is missing, no payment starts but payFeedback still sees the new
					// values.
					orderId = obj.getString("orderId"); 		//订单号
					amount = obj.getInt("amount"); 		//商品金额
					
					String roleId = obj.getString("roleId");       //角色ID
					String roleName = obj.getString("roleName");	//角色名称
					int roleLevel = obj.getInt("roleLevel");		//角色等级
					String serverId = obj.getString("serverId");		//区服ID
					String serverName = obj.getString("serverName");	//区服名称		
					// extParam is the SDK type, not a field of data; productId and the role and
					// server fields are only logged.
					String extParam = GameSDKManager.getSDKType();
					String extInfo3 = obj.getString("extInfo3");	
					/*
					 * 是否为投资计划
					 * */					
					String extInfo2 = obj.getString("extInfo2");
					
					// ext wraps extInfo3 as a single field, so extInfo3 "x" becomes
					// {"payment_flag":"x"}.
					JSONObject extra = new JSONObject();					
					extra.put("payment_flag", extInfo3);				
					String ext = extra.toString();//额外参数					
					Log.e(TAG,
							"支付参数->productId:" + productId+ 
							",order:"+ orderId+ 
							",amount:"+ amount+					
							",roleId:" + roleId+
							",roleName:"+roleName+
							",roleLevel:"+roleLevel+
							",serverId:"+serverId+
							",serverName:"+serverName+
							",extParam:"+extParam+
							",extra："+ext+
							",extInfo2:"+extInfo2+
							",extInfo3:"+extInfo3);
					// "true" in any letter case selects the five-argument pay with 0 and true; any
					// other value uses the three-argument form.
					if(extInfo2.equalsIgnoreCase("true")){
						showLog("投资计划");
						DepositsActivity.pay(activity, extParam, ext, 0, true);
					}else{	
						DepositsActivity.pay(activity, extParam,ext);
					}								
				} catch (JSONException e) {
					Log.e(TAG, "支付数据解析异常->data:" + data);
					e.printStackTrace();
				}
			}
		});
	}	 
     

	@Override
	public void payFeedback(final String data) {
		showLog("---payFeedback---");		
		// data is ignored; the currency is fixed to TWD and the amount comes from the last pay
		// call.
		showLog("payFeedback->"+"currency:TWD"+",amount:"+amount);
		activity.runOnUiThread(new Runnable() {     		
    		@Override
    		public void run() {    				
		    			P7725SDK.onPurchase(GameActivity.This,
		    					"TWD",
		    					String.valueOf(amount));
		                // The same amount is reported twice: as a string to onPurchase and as an
		                // int to recordTransaction.
		                P7725SDK.recordTransaction(activity,
		                		orderId,
		                        amount, 
		                        "TWD", 
		                        "GooglePurchase", "");     			
    		}
    	});
	}			
		
	
	@Override
	public void createRole(final String data) {
		showLog("---createRole---");
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(data);
					String roleName = obj.getString("roleName");	//角色名称
					showLog("createRole->roleName:"+roleName);
					// Only roleName is forwarded to the SDK.
					P7725SDK.createRole(roleName);
				} catch (JSONException e) {
					Log.e(TAG, "创建角色异常->data:" + data);
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void enterScene(final String data){
		showLog("---enterScene---");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(data);
					String roleId = obj.getString("roleId");       //角色ID
					String roleName = obj.getString("roleName");	//角色名称
					int roleLevel = obj.getInt("level");		//角色等级
					int serverId = obj.getInt("serverId");		//区服ID
					String serverName = obj.getString("serverName");	//区服名称
					int diamond = obj.getInt("diamond"); //钻石
					String guildName = obj.getString("guildName");//帮会
					int vipLevel = obj.getInt("vipLevel");      //VIP等级
					int regTime = obj.getInt("regTime");      //角色创建时间(秒)
					showLog("enterScene->roleId:"+roleId+",roleName:"+roleName
							+",roleLevel:"+roleLevel+",serverId:"+serverId
							+",serverName:"+serverName+",diamond:"+diamond
							+",vipLevel:"+vipLevel+",regTime:"+regTime
							+",guildName:"+guildName);					
					// The server is set before the role; of the parsed fields only serverId,
					// roleId and roleName reach UserManager, and the rest are only logged.
					UserManager.setServer(activity, String.valueOf(serverId),"http://gateway.example/api/tw/bind_user.php");
					UserManager.setRole(activity, roleId, roleName);//进入游戏			
				} catch (JSONException e) {
					Log.e(TAG, "进入游戏异常->data:" + data);
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public void roleUpgrade(final String data){ 
		showLog("---roleUpgrade---");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(data);
					String roleId = obj.getString("roleId");       //角色ID
					String roleName = obj.getString("roleName");	//角色名称
					int roleLevel = obj.getInt("level");		//角色等级
					int serverId = obj.getInt("serverId");		//区服ID
					String serverName = obj.getString("serverName");	//区服名称
					int diamond = obj.getInt("diamond"); //钻石
					String guildName = obj.getString("guildName");//帮会
					int vipLevel = obj.getInt("vipLevel");      //VIP等级		
					int regTime = obj.getInt("regTime");      //角色创建时间(秒)
					showLog("roleUpgrade->roleId:"+roleId+",roleName:"+roleName
							+",roleLevel:"+roleLevel+",serverId:"+serverId
							+",serverName:"+serverName+",diamond:"+diamond
							+",vipLevel:"+vipLevel+",regTime:"+regTime
							+",guildName:"+guildName);
					
					// Only these exact levels are tracked, so a jump from level 43 to 45 sends no
					// Lv44 event.
					if(roleLevel == 26){
						P7725SDK.trackEvent("Lv26",new HashMap<String, String>());
					}else if(roleLevel == 44){
						P7725SDK.trackEvent("Lv44",new HashMap<String, String>());
					}else if(roleLevel ==67){
						P7725SDK.trackEvent("Lv67",new HashMap<String, String>());
					}else if(roleLevel ==101){
						P7725SDK.trackEvent("Lv101",new HashMap<String, String>());
					}			
				} catch (JSONException e) {
					Log.e(TAG, "角色升级异常->data:" + data);
					e.printStackTrace();
				}
			}
		});
	}	
	

    @Override
    public void start(){
        // Unlike the Unity-facing calls, the lifecycle hooks run on the caller's thread, not
        // through runOnUiThread.
        P7725SDK.onStart(activity);
    }

    @Override
    public void resume(){
        P7725SDK.onResume(activity);
        // The floating widget follows the activity through resume, pause and destroy.
        FloatManager.onResume();
    }

    @Override
    public void pause(){
        P7725SDK.onPause(activity);
        FloatManager.onPause();
    }
    
    @Override
	public void stop() {
		P7725SDK.onStop(activity);
        //登录界面在后台时关闭，重新获得焦点后自动重新登录
	    showLog("onPause_isAlive:"+LoginProActivity.isAlive()+","+LoginActivity.isAlive());
		// The two screens are checked separately; killing either one sets the flag.
		if(LoginActivity.isAlive()){ 
			LoginActivity.kill();
			startAutoLogin = true;
		}
		  
		if(LoginProActivity.isAlive() ){
			LoginProActivity.kill();
			startAutoLogin = true;
		}
	}
		
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		showLog("onWindowFocusChanged:"+startAutoLogin);
		// Only the first focus gain after such a stop re-logs in, because the flag is cleared
		// below. login() posts to the UI thread itself, so calling it from the Timer thread is
		// fine. The Timer is cancelled after its one task, so its thread ends.
		if (hasFocus && startAutoLogin) {
			Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					showLog("relogin3");
					login();
					timer.cancel();
				}
			};
			timer.schedule(task, 100);
			startAutoLogin = false;
		}

	}		

	@Override
	public void destroy() {
		P7725SDK.onDestroy(activity);
		FloatManager.onDestroy();
	}
	
    @Override
    public void backPressed(){
        P7725SDK.onBackPressed(activity);
    }

	 @Override
	    public void quitGame() {
	        showLog("---quitGame---");
	        activity.runOnUiThread(new Runnable()
	        {
	          public void run()
	          {
	        	  // The base class asks Unity to show its quit view; here the SDK exit dialog is
	        	  // shown, and only its confirm callback finishes the activity.
	        	  ExitActivity.exit(GameActivity.This,new IExitEventsListener() {
	        		
	          		@Override
	          		public void onExitEventDispatch() {
	          			showLog("确认退出游戏");
	          			GameActivity.This.finish();
	          		}
	          	});
	          }
	        });      
	    }
	 
// PUBLIC STATIC

	 public static String CheckNeedBind(){		 
		 // Returned as a string for Unity. It is "true" if either the quick-bind or the Facebook
		 // bind status is set, and "false" while no user is stored (before any login, or after
		 // a cancelled one).
		 String bind = "false";
		    if(null == user){
		    	return bind;
		    }
		    // The quick-bind status is checked before the Facebook one; either one makes the
		    // answer "true".
		    if(user.getIsQuickBindStatus(GameActivity.This)){
		    	return "true";
		    }else if(user.getIsFacebookBindStatus(GameActivity.This)){
		    	return "true";
		    }
		    return bind;	
     }
	 
	/**
	 * Sends {"status": result} to FacebookShareResult; any Throwable is caught and its message
	 * logged to Unity, so it never reaches the share callback.
	 */
	private void sendFacebookResult(String result){
		try{
			final JSONObject jdata = new JSONObject();
			jdata.put("status", result);
			showLog("share result:" + jdata.toString());
			HaoyueUtils.sendU3dMessage("FacebookShareResult",
					jdata.toString());
		}catch(Throwable t){
			t.printStackTrace();
			HaoyueUtils.logUnity(t.getMessage());
		}
	}	
	
	/**
	 * A null list gives null and an empty list gives ""; the separator goes only between elements.
	 */
	private static String listToString(List<String> array) {
        if (array != null) {
            StringBuilder result = new StringBuilder();
            boolean first = true;
            for (String string : array) {
                if (!first) {
                    result.append("#@$");
                } else {
                    first = false;
                }
                result.append(string);
            }
            return result.toString();
        }
        return null;
    }
	
	/**
	 * Logged at debug level under the tag "Unity"; several call sites use Log.e directly instead.
	 */
	private void showLog(String msg) {
		Log.d(TAG, msg);
	}

}

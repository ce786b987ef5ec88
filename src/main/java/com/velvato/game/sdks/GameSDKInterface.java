/*
 * Provides default no-op versions of every hook that a channel SDK class can override, so callers
 * can invoke any hook on any subclass. Subclasses override only what their channel needs. Only
 * quitGame and the three string getters do anything by default: quitGame asks Unity's driver
 * object to show its quit view, and the getters return an empty string.
 */
package com.velvato.game.sdks;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * 第三方SDK接口类
 * 每个渠道SDK实现这个类里面的所有接口方法
 */
public class GameSDKInterface {

    /**
     * 初始化
     */
    public void init(){
    }
    
    /**
     * 初始化
     */
    public void init2(Bundle savedInstanceState){
        
    }
    
    /**
     * 登陆
     * 注意：登录成功后调用 HaoyueUtils.unitySendLoginInfo(String userId, String sign, String openUid, String nickName, String sex, String loginTime) 方法
     */
    public void login(){

    }
 
    /**
     * 认证
     */
    public void auth(String data){

    }
    
    /**
     *  注销
     */
    public void logout(){
        
    }

    /**
     * 切换账号
     */
    public void switchAccount(){

    }

    /**
     * 支付
     */
    public void pay(String data){

    }

    /**
     * 退出游戏
     */
    public void quitGame(){
        // Unity shows its own quit view by default; GameSDKGoogleplayTw replaces this with the SDK
        // exit dialog.
        UnityPlayer.UnitySendMessage("driver", "ShowQuitView", "");
    }

    /**
     * 退出游戏
     */
    public void killGame(){
    }
    
    /**
     * 用户中心
     */
    public void userCenter(){

    }

    /**
     * 暂停
     */
    public void pause(){

    }

    /**
     *继续
     */
    public void resume(){

    }

    /**
     * 停止
     */
    public void stop(){

    }

    /**
     *开始
     */
    public void start(){

    }

    /**
     * 重启
     */
    public void restart(){

    }

    /**
     * 结束
     */
    public void finish(){

    }

    /**
     * 销毁
     */
    public void destroy(){

    }

    /**
     * 显示配置变更
     */
    public void configurationChanged(Configuration newConfig){

    }

    /**
     *保存数据
     */
    public void saveInstanceState(Bundle outState){

    }

    public void realNameRegister(){

    }

    /**
     * 进入游戏或者换场景
     */
    public void enterScene(String data){

    }

    /**
     * 设置支付的商品码
     */
    public void setGoodsCode(String data){

    }

    /**
     * 支付回调
     */
    public void payFeedback(String data){

    }
    
    /**
     * 创建角色
     */
    public void createRole(String data){

    }

    /**
     * 登录统计
     */
    public void loginStastic(String data){

    }

    /**
     * 角色等级提升回调
     */
    public void roleUpgrade(String data){

    }

    public void uploadScore(String topnid, String score){

    }
    
    public void setUid(String uid){
    	
    }
    
    /**
     * extfunc
     */
    public void extFunc(String type,String data){
    	
    }
    
    /**
     * 窗口焦点变化
     */
    public void onWindowFocusChanged(boolean hasFocus){
    	
    }

    /**
     * SDK类型
     */
    public String getSdkType() {
        // The empty string is the default for channels that do not override this getter;
        // GameSDKGoogleplayTw does not override it.
        return "";
    }

    public String getPushKey() {
        return "";
    }

    public String getPushAppId() {
        return "";
    }

    /**
     * The default ignores activity results, and GameSDKGoogleplayTw does not override it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Intent intent) {

    }

    /**
     * The default does nothing; GameSDKGoogleplayTw forwards the back press to P7725SDK.
     */
    public void backPressed() {

    }
}

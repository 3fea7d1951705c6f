/*
 * Reports an exit attempt's result; PocketSDK.backPressed sends 1 or 0.
 */
package com.renlara.ronghe.aligames.interfaces;

public interface BackCallBack {
    //反馈 1 执行exit成功了，此时需要SDK主动终止游戏 0 执行exit失败，游戏可以不处理，或者走原本的退出逻辑
    void onResult(int result);
}

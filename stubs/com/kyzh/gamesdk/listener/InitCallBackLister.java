// Stand-in for the 95you channel SDK's init listener (outside code; not rebuilt).
package com.kyzh.gamesdk.listener;

public interface InitCallBackLister {
    void onSuccess();

    void onFailure(int code, String msg);
}

// Stand-in for the 95you channel SDK's account event listener (outside code; not rebuilt).
package com.kyzh.gamesdk.listener;

import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;

public interface AccountCallBackLister {
    void onAccountEventCallBack(AccountEventResultInfo info);
}

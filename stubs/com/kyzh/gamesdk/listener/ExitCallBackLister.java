// Stand-in for the 95you channel SDK's exit listener (outside code; not rebuilt).
package com.kyzh.gamesdk.listener;

public interface ExitCallBackLister {
    void onExitDialogSuccess();

    void onExitDialogCancel();

    void onNotExitDialog();
}

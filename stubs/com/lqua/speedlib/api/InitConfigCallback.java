// Stand-in for the speed tool's online-config callback (outside code; not rebuilt).
package com.lqua.speedlib.api;

import java.util.Map;

public interface InitConfigCallback {
    String getConfigUrl();

    Map<String, String> getParams();
}

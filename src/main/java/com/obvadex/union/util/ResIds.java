/*
 * Looks resource ids up by name in the host package, using ContextHolder's context. The constants
 * are initialised when the nested class first loads, so ContextHolder must hold a context by then.
 * A name that is not found gives 0.
 */
package com.obvadex.union.util;

import android.content.Context;

/**
 * 资源ID按名称在运行时查找：SDK 的资源会合并进游戏的包
 */
public final class ResIds {

    public static final class string {
        public static final int pay_failed = id("pay_failed", "string");
        public static final int order_id_empty = id("order_id_empty", "string");
        public static final int paying = id("paying", "string");
    }

    private static int id(String name, String type) {
        Context context = ContextHolder.get();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

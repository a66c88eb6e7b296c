package com.obvadex.union.impl;

/**
 * 资源IDS
 */
public final class R {
    private R(){}
}

package com.quabeNor.zhuxinIntelligence.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image loader handed to EasyPhotos.createAlbum. The EasyPhotos in stubs/ picks through the
 * system's picker and calls nothing on its engine, so this one has no loading methods.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the single instance on first use; synchronized so two threads calling at once cannot
     * create two.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}

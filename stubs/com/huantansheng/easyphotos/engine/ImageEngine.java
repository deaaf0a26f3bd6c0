// Stands in for EasyPhotos 2's engine.ImageEngine: the image loader the app hands to
// EasyPhotos.createAlbum. This stand-in picks through the system's picker, which draws its own
// thumbnails, so it calls nothing on the engine.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}

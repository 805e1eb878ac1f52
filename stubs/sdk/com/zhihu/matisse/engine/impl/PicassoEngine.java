// Stand-in for the Matisse library's PicassoEngine (not served by any registry): the image loader
// that Matisse's own gallery grid draws thumbnails with. This stand-in hands the picking to the
// system's picker (see SelectionCreator), which draws its own thumbnails, so the engine is only
// the caller's choice passed along and has nothing to load.
package com.zhihu.matisse.engine.impl;

public class PicassoEngine {
}

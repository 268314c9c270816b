// Stand-in for RxGalleryFinal's ModelUtils: the stand-in picker writes no debug log, so the switch
// does nothing.
package cn.finalteam.rxgalleryfinal.utils;

public class ModelUtils {
    public static void setDebugModel(boolean debug) { }
}

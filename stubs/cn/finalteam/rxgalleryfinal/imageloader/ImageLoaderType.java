// Stand-in for RxGalleryFinal's ImageLoaderType: which loader the picker would draw with.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType { GLIDE }

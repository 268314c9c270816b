// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), a small working replacement: instead of a
// picker screen, openGallery() hands the newest image file in the device's Pictures folder to the
// subscriber (posted on the main thread); no image there = no event.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.io.File;

public class RxGalleryFinal {
    private RxBusResultSubscriber<ImageRadioResultEvent> subscriber;

    /**
     * The context is dropped here, unlike RxGalleryFinal, which keeps it to launch its picker
     * screen.
     */
    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal();
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        return this;
    }

    /**
     * The loader type is ignored here, while RxGalleryFinal uses it to load the thumbnails its
     * picker shows.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber<ImageRadioResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")
                    && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        if (newest == null || subscriber == null) {
            return;
        }
        final ImageRadioResultEvent event = new ImageRadioResultEvent(new MediaBean(newest.getAbsolutePath()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                subscriber.onNext(event);
            }
        });
    }
}

// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode), a plain stand-in for the camera:
// it draws nothing and decodes nothing, and opens only with the CAMERA permission. A run or test
// holds a code up to it with holdUp(code); while the camera is on and spotting (after startSpot),
// the code goes to the delegate's onScanQRCodeSuccess and spotting stops until the next startSpot.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }

    /** A camera the app may not use fails to open, as a device's would. */
    public void startCamera() {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOn = true;
    }

    /** Without a camera there is nothing to spot. */
    public void stopCamera() {
        cameraOn = false;
        spotting = false;
    }

    /** Nothing is drawn here. */
    public void showScanRect() { }

    public void startSpot() { spotting = true; }

    /** There is no flashlight here. */
    public void openFlashlight() { }

    /**
     * Also does nothing here, unlike the library, where this turns the flashlight off.
     */
    public void closeFlashlight() { }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Test hook: holds a code up to the camera; true if it reached the delegate. */
    public boolean holdUp(String code) {
        if (!cameraOn || !spotting || delegate == null) {
            return false;
        }
        spotting = false;
        delegate.onScanQRCodeSuccess(code);
        return true;
    }
}

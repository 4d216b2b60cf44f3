/*
 * Ties the camera's life to the activity's. onResume opens the camera and hooks both the frame
 * callback and the surface callback, surfaceCreated attaches the preview and starts it, and
 * onPause undoes all of this. Every preview frame goes through the shared QRCodeReader: frames
 * without a code are dropped, and the first decoded text is read as query parameters for the next
 * screen, after which the activity finishes. The surface and frame callbacks use the camera field
 * directly, so they depend on onResume having opened it.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.FoodOrderSelfConfirmActivity;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.Map;

/**
 * Scans the table's QR code: each camera preview frame is decoded until a code reads, and its
 * deskNum and tableName go on to FoodOrderSelfConfirmActivity with the current order.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between a successful onResume and the next onPause.
     */
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * One reader serves every frame; it is reset after each attempt.
     */
    private QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera cannot be had, for example
            // while another app holds it, and the screen then closes with a message.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.msg_camera_framework_bug, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        // The surface callback is added only after the camera exists, because surfaceCreated uses
        // it directly.
        holder.addCallback(this);
    }

    @Override
    protected void onPause() {
        // With the callback removed, no later surfaceCreated can reach the camera after it is
        // released and set to null below.
        holder.removeCallback(this);
        if (camera != null) {
            // The frame callback is cleared before the preview stops and the camera is released,
            // so onPreviewFrame gets no more frames from it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // A failure here is only logged, which leaves a blank preview and no frames to decode.
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("error", "camera preview: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        // The frame size comes from the camera's own parameters, so the luminance source matches
        // the layout of data.
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        String text;
        try {
            // The crop window is the whole frame, and the final false means the image is not
            // mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // No code in this frame: wait for the next one.
            return;
        } finally {
            // Runs after a failed read as well as a good one, so every frame starts with a fresh
            // reader.
            reader.reset();
        }
        // Missing keys simply give null from the map, and null is then put as that extra.
        Map params = CommonUtils.parseQueryParams(text);
        Intent intent = new Intent(this, FoodOrderSelfConfirmActivity.class);
        intent.putExtra("deskNum", (String) params.get("deskNum"));
        intent.putExtra("tableName", (String) params.get("tableName"));
        startActivity(intent);
        // Finishing leads to onPause, which detaches the frame callback and releases the camera.
        finish();
    }
}

// Stand-in for the imagefileselector image-picking library, which no registry serves: picks an
// image from the gallery (ACTION_GET_CONTENT) or takes one with the camera (ACTION_IMAGE_CAPTURE
// with no EXTRA_OUTPUT, after asking for the CAMERA permission when it is missing; the camera
// answers with the picture as a Bitmap in the result's "data" extra), and hands a new copy in the
// cache dir, re-encoded as JPEG at setQuality when it decodes as an image, to Callback.onSuccess;
// a cancelled or unreadable pick calls onError.
package com.sw926.imagefileselector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageFileSelector {

    // below 256: a FragmentActivity takes only 8-bit permission request codes
    private static final int REQUEST_SELECT_IMAGE = 0x61;
    private static final int REQUEST_TAKE_PHOTO = 0x62;
    private static final int REQUEST_CAMERA_PERMISSION = 0x63;

    public interface Callback {
        void onSuccess(String file);

        void onError();
    }

    private final Context context;
    private int quality = 80;
    private Callback callback;
    private Activity waitingForCamera;

    public ImageFileSelector(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void selectImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }

    public void takePhoto(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            waitingForCamera = activity;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION || waitingForCamera == null) {
            return;
        }
        Activity activity = waitingForCamera;
        waitingForCamera = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto(activity);
        } else if (callback != null) {
            callback.onError();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT_IMAGE && requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        String result = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == REQUEST_SELECT_IMAGE) {
                    if (data != null && data.getData() != null) {
                        result = copy(context.getContentResolver().openInputStream(data.getData()));
                    }
                } else if (data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                    result = save((Bitmap) data.getParcelableExtra("data"), null);
                }
            } catch (IOException | SecurityException e) {
                result = null;
            }
        }
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError();
        }
    }

    /** Nothing to keep: the camera hands its picture back in the result. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /** Writes the image to a new file in the cache dir and returns its path. */
    private String copy(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        byte[] bytes;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            bytes = buffer.toByteArray();
        } finally {
            in.close();
        }
        if (bytes.length == 0) {
            return null;
        }
        return save(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), bytes);
    }

    /** Writes the bitmap as JPEG, or the original bytes when it is null or won't encode, to a new file in the cache dir. */
    private String save(Bitmap bitmap, byte[] bytes) throws IOException {
        byte[] output = bytes;
        if (bitmap != null) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg)) {
                output = jpeg.toByteArray();
            }
            bitmap.recycle();
        }
        if (output == null) {
            return null;
        }
        File file = File.createTempFile("image_", output != bytes ? ".jpg" : null, context.getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(output);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}

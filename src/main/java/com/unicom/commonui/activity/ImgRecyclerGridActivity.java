/*
 * Shares imgUris by reference with the grid adapter. The adapter's add callback opens the camera
 * or a chooser, onActivityResult takes the result, and addPicture inserts the new path before the
 * add cell and refreshes the grid. cameraFile carries the target file from openCamera to the
 * camera result. Album picks are copied into the cache first, so they end up as local file paths
 * just like photos. uploadImgs hands each path to fileUploadUtil.
 */
package com.unicom.commonui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.unicom.baseui.BaseToolbarActivity;
import com.unicom.commonui.R;
import com.unicom.commonui.adapter.ImgAddGridAdapter;
import com.unicom.commonui.model.RecordAudioBean;
import com.unicom.commonui.util.FileUploadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Base of the screens that send pictures and voice clips. The layout holds GridView gv_img: up to
 * three pictures taken with the camera (or, when isShowAlbum, picked from the album too).
 * imgUris holds the pictures' files and ends with a null entry, the grid's "add" cell.
 * uploadImgs() sends them all; the URLs come back as an UploadPicAndAudioEvent, so subclasses
 * call setNeedOnBus(true).
 */
public abstract class ImgRecyclerGridActivity extends BaseToolbarActivity {
    /**
     * These request codes tell the camera result apart from the album result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 3001;
    private static final int REQUEST_ALBUM = 3002;

    protected ArrayList<String> imgUris = new ArrayList<>();
    protected ArrayList<RecordAudioBean> audioList = new ArrayList<>();
    protected FileUploadUtil fileUploadUtil = new FileUploadUtil();
    private ImgAddGridAdapter gridAdapter;
    private File cameraFile;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Adds the trailing null "add" cell before the adapter is built; addPicture inserts
        // relative to it.
        imgUris.add(null);
        gridAdapter = new ImgAddGridAdapter(imgUris, this, new ImgAddGridAdapter.CallBack() {
            @Override
            public void add() {
                addImg();
            }

            @Override
            public void del(int position) {
                // position indexes imgUris directly, since the adapter is built on this same list.
                imgUris.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
        ((GridView) findViewById(R.id.gv_img)).setAdapter(gridAdapter);
    }

    /**
     * Whether pictures may come from the album as well as the camera.
     */
    public boolean isShowAlbum() {
        return false;
    }

    /**
     * Uploads every picture of imgUris (and then audioList's clips).
     */
    public void uploadImgs() {
        fileUploadUtil.reset();
        for (String path : imgUris) {
            // Skips the null "add" cell; each picture path becomes one upLoadImg call, with the
            // whole list and audioList passed along.
            if (path != null) {
                fileUploadUtil.upLoadImg(this, new File(path), imgUris, audioList);
            }
        }
    }

    private void addImg() {
        if (!isShowAlbum()) {
            openCamera();
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera entry; any other item opens the album picker,
                        // filtered to image MIME types.
                        if (which == 0) {
                            openCamera();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .show();
    }

    private void openCamera() {
        cameraFile = newPictureFile();
        // getUriForFile throws unless a FileProvider with this authority is declared; the camera
        // writes the photo to the returned URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // Uses the file chosen in openCamera, which is where the camera wrote the picture.
            addPicture(cameraFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            File file = newPictureFile();
            // try-with-resources closes both streams, whether the copy succeeds or throws.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Reached only after the whole copy has succeeded; an IOException instead shows a
                // toast and adds nothing.
                addPicture(file);
            } catch (IOException e) {
                showToast("读取图片失败");
            }
        }
    }

    /** Puts the picture before the "add" cell. */
    private void addPicture(File file) {
        // Example: [a, null] has size 2, so the new path goes to index 1, giving [a, b, null] with
        // the add cell still last.
        imgUris.add(imgUris.size() - 1, file.getAbsolutePath());
        gridAdapter.notifyDataSetChanged();
    }

    private File newPictureFile() {
        File dir = new File(getCacheDir(), "pictures");
        dir.mkdirs();
        // The file is named by the current time in ms, under cacheDir/pictures.
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }
}

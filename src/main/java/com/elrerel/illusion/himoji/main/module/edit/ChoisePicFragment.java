/*
 * Lists gallery images in a three-column grid for the user to pick from. onViewCreated builds the
 * grid and a GalleryImageAdapter that holds the path list and a reference back to this fragment,
 * then calls loadImages. loadImages checks storage permission, queries MediaStore and swaps the
 * adapter's list for the new paths. Without permission the load stops, and a permission request is
 * made with a callback object instead.
 */
package com.elrerel.illusion.himoji.main.module.edit;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.module.pack.view.widget.GalleryImageAdapter;

import app.ads2.ClickActionListener;

import app.dispatch2.FailureListener;

import java.util.ArrayList;

import permission.PermissionHelper;

import notifications.TaskDispatcher;

public class ChoisePicFragment extends Fragment {
    public FailureListener pickerHelper;
    public GalleryImageAdapter galleryAdapter;
    public RecyclerView recyclerView;
    public final PermissionHelper permissionHelper = new PermissionHelper(this);

    /**
     * Requires galleryAdapter to be set, which onViewCreated does before calling. Any exception,
     * including a missing adapter, is logged and not rethrown.
     */
    public final void loadImages() {
        PermissionHelper helper = this.permissionHelper;
        try {
            FragmentActivity activity = getActivity();
            helper.getClass();
            if (!PermissionHelper.hasPermission(activity)) {
                helper.requestPermission(new TaskDispatcher(this, 7));
                return;
            }
            Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_id", "_data", "_size", "_display_name", "width", "height"};
            Cursor cursor = getActivity().getContentResolver().query(
                    queryUri, projection, null, null, "date_modified desc");
            ArrayList<String> imagePaths = new ArrayList<>();
            // A null cursor yields an empty list, so the grid is cleared rather than left showing
            // old paths.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int width = cursor.getInt(cursor.getColumnIndex("width"));
                    // Only images between 100 and 3000 pixels wide, both inclusive, are kept:
                    // widths 100 and 3000 pass, while 99 and 4032 are skipped.
                    if (width >= 100 && width <= 3000) {
                        imagePaths.add(cursor.getString(cursor.getColumnIndex("_data")));
                    }
                }
                cursor.close();
            }
            GalleryImageAdapter adapter = this.galleryAdapter;
            ArrayList adapterList = adapter.images;
            // The contents are replaced in place because the adapter reads this same list object.
            adapterList.clear();
            adapterList.addAll(imagePaths);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.w("ChoisePicFragment", "Gallery images were not read", e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(inflater.getContext());
        return localInflater.inflate(R.layout.fragment_choise_pic_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.gallery_rv);
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        GalleryImageAdapter adapter = new GalleryImageAdapter();
        // The adapter starts with an empty list, which loadImages then fills.
        adapter.images = new ArrayList<String>();
        adapter.picFragment = this;
        galleryAdapter = adapter;
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.close_btn)
                .setOnClickListener(new ClickActionListener(this, 1));
        loadImages();
    }
}

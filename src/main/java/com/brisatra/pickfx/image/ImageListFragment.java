package com.brisatra.pickfx.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brisatra.slidefx.R;

import java.util.ArrayList;

import unnamed.ImageItemClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImagePath;
import unnamed.ViewFragment;

public class ImageListFragment extends ViewFragment {
    private ListView listView;
    public ImageListAdapter adapter;
    public ArrayList<ImagePath> items;

    public static ArrayList<ImagePath> getItems(ImageListFragment fragment) {
        return fragment.items;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.image_pick_imagelist_body, container, false);
        this.listView = (ListView) result.findViewById(R.id.wImagePickImageListView);

        // The list is created here, so it only exists once the view has been built; items, the
        // adapter and every method below need onCreateView to have run first.
        this.items = new ArrayList<>();
        this.adapter = new ImageListAdapter(this.getActivity().getApplicationContext(), this.items);
        return result;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ImageItemClickListener(this));
    }

    /**
     * setSelectedImage - Sets the selected image.
     *
     * @param path The complete path of the newly selected image.
     */
    @SuppressWarnings("WeakerAccess")
    public final void setSelectedImage(String path) {
        this.adapter.selectedPath = path;
        this.adapter.notifyDataSetChanged();

        // If the path is not null, scroll to it.
        //
        if (null != path) {
            // Locating the row depends on ImagePath equality by path; if the path is not in the
            // list, indexOf gives -1.
            this.listView.smoothScrollToPosition(this.items.indexOf(new ImagePath(path)));
        }
    }

    /**
     * addImages - Adds the images to the list.
     *
     * @param paths array of path to add.
     */
    @SuppressWarnings("WeakerAccess")
    public final void addImages(ArrayList<String> paths) {
        for (String image : paths) {
            ImagePath imagePath = new ImagePath(image);
            items.add(imagePath);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * removeImage - Removes the passed image.
     *
     * @param imagePath The path to remove.
     */
    @SuppressWarnings("WeakerAccess")
    public final void removeImage(String imagePath) {
        // Only the first entry with a matching path is removed; the loop breaks right after the
        // removal, so the list is never changed during further iteration.
        if (null != imagePath) {
            int position = 0;
            for (ImagePath path : this.items) {
                if (path.path.equals(imagePath)) {
                    this.items.remove(position);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
                ++position;
            }
        }
    }

    /**
     * clearImages - Removes all the images from the list.
     */
    @SuppressWarnings("WeakerAccess")
    public final void clearImages() {
        this.items.clear();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * getImagePaths - Returns an array of image paths.
     *
     * @return An array populated with all the current paths.
     */
    @SuppressWarnings("WeakerAccess")
    public final String[] getImagePaths() {
        // The order of the result follows the list order, e.g. a list of three paths yields a
        // three-element array in display order.
        final int size = this.items.size();
        String[] paths = new String[size];
        for (int index = 0; index < size; ++index) {
            paths[index] = this.items.get(index).path;
        }
        return paths;
    }
}

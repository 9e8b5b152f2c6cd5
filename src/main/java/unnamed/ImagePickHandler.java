/*
 * Callback for the image picker's handler, where each message code selects one action on the pick
 * activity and its image list. Codes 1 and 2 add, toggle or remove paths, and 4 returns the
 * current images. Code 100 selects a path, 200 reports missing files and 1000 resets the
 * selection. Codes 1001 to 1004 move the selected image up or down, remove it, or clear
 * everything. Session-dependent actions read PickSession.getCurrent, and any other code does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brisatra.pickfx.image.ImageListFragment;
import com.brisatra.pickfx.image.ImagePickActivity;
import com.brisatra.slidefx.R;

import java.util.Iterator;

public final class ImagePickHandler implements Handler.Callback {
    final ImagePickActivity activity;

    public ImagePickHandler(ImagePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The codes are tested as a chain of inequalities, so each action sits in the else branch
        // of the code it handles, with codes 1 and 2 in the innermost switch.
        int i = message.what;
        if (i != 4) {
            if (i != 100) {
                if (i != 200) {
                    if (i != 1000) {
                        if (i != 1001) {
                            if (i != 1002) {
                                if (i != 1003) {
                                    if (i != 1004) {
                                        switch (i) {
                                        case 1:
                                            ImagePickActivity imagePickActivity = this.activity;
                                            String[] objArr = (String[]) message.obj;
                                            // Only the first path in the String array is used, and
                                            // an empty array does nothing.
                                            if (objArr.length > 0) {
                                                String str = objArr[0];
                                                PickSession current = PickSession.getCurrent();
                                                // With no session, or with multi-select but no list
                                                // fragment, the message is ignored.
                                                if (!(current == null || (current.multiSelect && imagePickActivity.imageListFragment == null))) {
                                                    if (current.multiSelect) {
                                                        ImageListFragment imageListFragment = imagePickActivity.imageListFragment;
                                                        boolean z = false;
                                                        // z becomes true when the path is already in the
                                                        // list, comparing path strings.
                                                        if (str != null) {
                                                            Iterator<ImagePath> it = imageListFragment.items.iterator();
                                                            while (true) {
                                                                if (!it.hasNext()) {
                                                                    break;
                                                                } else if (it.next().path.equals(str)) {
                                                                    z = true;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        // maxCount 0 means no limit, and a path already in
                                                        // the list can always be toggled off. E.g. with
                                                        // maxCount 3 and 3 items, a new path is refused,
                                                        // while a listed path is removed, leaving 2.
                                                        if (current.maxCount == 0 || z || imagePickActivity.imageListFragment.items.size() < current.maxCount) {
                                                            if (z) {
                                                                imagePickActivity.imageListFragment.removeImage(str);
                                                            } else {
                                                                ImageListFragment targetFragment = imagePickActivity.imageListFragment;
                                                                // A null path adds nothing, but the count below is
                                                                // still refreshed.
                                                                if (str != null) {
                                                                    targetFragment.items.add(new ImagePath(str));
                                                                    targetFragment.adapter.notifyDataSetChanged();
                                                                }
                                                            }
                                                            // After every accepted toggle the title count is set
                                                            // to the list size.
                                                            imagePickActivity.titleFragment.setSelectedCount(imagePickActivity.imageListFragment.items.size());
                                                            break;
                                                        } else {
                                                            StringBuilder sb = new StringBuilder();
                                                            sb.append("Only ");
                                                            // The toast reads "Only 1 image is available" for a
                                                            // limit of 1, and "Only 3 images are available" for
                                                            // a limit of 3.
                                                            sb.append(1 == current.maxCount ? "1 image is" : current.maxCount + " images are");
                                                            sb.append(" available");
                                                            String sb2 = sb.toString();
                                                            Context applicationContext = imagePickActivity.getApplicationContext();
                                                            ToastUtil.makeToastWithDuration(applicationContext, sb2, 0).show();
                                                            return false;
                                                        }
                                                    } else {
                                                        // In single-select mode the activity finishes at
                                                        // once, with the one path as its result.
                                                        imagePickActivity.setResultAndFinish(new String[]{str});
                                                    }
                                                }
                                            }
                                            break;
                                        case 2:
                                            // obj must be a String array of paths.
                                            this.activity.removeImages((String[]) message.obj);
                                            break;
                                        }
                                    } else {
                                        ImagePickActivity imagePickActivity2 = this.activity;
                                        PickSession current2 = PickSession.getCurrent();
                                        // Clearing applies only to a multi-select session with a
                                        // list fragment. It empties the list, the session's
                                        // selection and the activity's selection, and sets the
                                        // count to the cleared list's size.
                                        if (current2 != null && imagePickActivity2.imageListFragment != null && current2.multiSelect) {
                                            imagePickActivity2.imageListFragment.clearImages();
                                            if (current2.selection != null) {
                                                current2.selection.clear();
                                            }
                                            imagePickActivity2.titleFragment.setSelectedCount(imagePickActivity2.imageListFragment.items.size());
                                            imagePickActivity2.clearSelection();
                                        }
                                    }
                                } else if (ImagePickActivity.getImageListFragment(this.activity) != null) {
                                    ImageListFragment imageListFragmentCopy = ImagePickActivity.getImageListFragment(this.activity);
                                    // Code 1003: the selection moves to the following item before
                                    // the selected path is removed.
                                    String str2 = imageListFragmentCopy.adapter.selectedPath;
                                    int i2 = -1;
                                    boolean movedToNext = false;
                                    if (str2 != null) {
                                        i2 = imageListFragmentCopy.items.indexOf(new ImagePath(str2));
                                        // E.g. with items a, b, c and b selected, c becomes
                                        // selected. If c is selected, or the path is not found
                                        // (index -1), the selection becomes null.
                                        if (i2 >= 0 && i2 + 1 < imageListFragmentCopy.items.size()) {
                                            imageListFragmentCopy.adapter.selectedPath = imageListFragmentCopy.items.get(i2 + 1).path;
                                            movedToNext = true;
                                        } else {
                                            imageListFragmentCopy.adapter.selectedPath = null;
                                        }
                                        PickSession current3 = PickSession.getCurrent();
                                        if (current3 != null && current3.handler != null) {
                                            // The removal itself is posted to the session's
                                            // handler as a message 2 carrying the one path, which
                                            // is the code this callback handles with removeImages.
                                            Message message2 = Message.obtain(current3.handler, 2, new String[]{str2});
                                            message2.sendToTarget();
                                        }
                                    }
                                    // If there was no following item or nothing was selected, the
                                    // activity's selection is reset.
                                    if (!movedToNext) {
                                        ImagePickActivity.resetSelection(this.activity);
                                    }
                                }
                            } else if (ImagePickActivity.getImageListFragment(this.activity) != null) {
                                ImageListFragment imageListFragmentCopy2 = ImagePickActivity.getImageListFragment(this.activity);
                                // Code 1002 swaps the selected image with the next one, e.g. a, b,
                                // c with a selected becomes b, a, c; the last item stays in place.
                                String selectedPath = imageListFragmentCopy2.adapter.selectedPath;
                                if (selectedPath != null) {
                                    // Searching with a new ImagePath finds the item only if
                                    // ImagePath equality matches it; otherwise the index is -1 and
                                    // nothing moves.
                                    int indexOf = imageListFragmentCopy2.items.indexOf(new ImagePath(selectedPath));
                                    if (indexOf >= 0 && indexOf + 1 < imageListFragmentCopy2.items.size()) {
                                        ImagePath imagePath = imageListFragmentCopy2.items.get(indexOf);
                                        imageListFragmentCopy2.items.set(indexOf, imageListFragmentCopy2.items.get(indexOf + 1));
                                        imageListFragmentCopy2.items.set(indexOf + 1, imagePath);
                                        // The moved path is selected again at its new position.
                                        imageListFragmentCopy2.setSelectedImage(selectedPath);
                                    }
                                }
                            }
                        } else if (ImagePickActivity.getImageListFragment(this.activity) != null) {
                            ImageListFragment imageListFragmentCopy3 = ImagePickActivity.getImageListFragment(this.activity);
                            // Code 1001 swaps the selected image with the previous one, e.g. a, b,
                            // c with c selected becomes a, c, b; the first item stays in place.
                            String selectedPath2 = imageListFragmentCopy3.adapter.selectedPath;
                            if (selectedPath2 != null) {
                                int indexOf2 = imageListFragmentCopy3.items.indexOf(new ImagePath(selectedPath2));
                                if (indexOf2 >= 0 && indexOf2 - 1 >= 0) {
                                    ImagePath imagePath2 = imageListFragmentCopy3.items.get(indexOf2);
                                    imageListFragmentCopy3.items.set(indexOf2, imageListFragmentCopy3.items.get(indexOf2 - 1));
                                    imageListFragmentCopy3.items.set(indexOf2 - 1, imagePath2);
                                    imageListFragmentCopy3.setSelectedImage(selectedPath2);
                                }
                            }
                        }
                    } else {
                        // Code 1000 only resets the selection.
                        ImagePickActivity.resetSelection(this.activity);
                    }
                } else {
                    ImagePickActivity imagePickActivity3 = this.activity;
                    String[] objArr2 = (String[]) message.obj;
                    // A toast about missing files appears when at least one path is given, but the
                    // paths themselves are not shown.
                    if (objArr2 != null && objArr2.length > 0) {
                        ToastUtil.makeToastById(imagePickActivity3.getApplicationContext(), R.string.toast_err_file_not_found, 0).show();
                    }
                }
            } else {
                // Code 100 selects the path in obj, which is a single String.
                ImagePickActivity.setSelectedImage(this.activity, (String) message.obj);
            }
        } else {
            // Code 4 returns the images chosen so far.
            this.activity.returnCurrentImages();
        }
        // Every code returns false, including the refused add above, so the Handler also runs its
        // own handleMessage.
        return false;
    }
}

/*
 * A CleanNode carrying a video's paths, which start as an empty list, and an optional picture Uri.
 */
package com.ads;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** A large video file (paths); uri is its picture, if any. */
public class VideoJunkItem extends CleanNode {
    public Uri uri;
    public List<String> paths = new ArrayList<>();
}

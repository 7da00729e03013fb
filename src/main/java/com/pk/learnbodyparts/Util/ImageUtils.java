package com.pk.learnbodyparts.Util;

import android.content.Context;

import com.pk.learnbodyparts.Model.BodyPartsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Paths of the body-part pictures, as Picasso loads them from the app's assets: one per name of
 * BodyPartsItem, in the same order (assets/basic/eye.png for "Eye").
 */
public class ImageUtils {

    private static final String ASSET_URI = "file:///android_asset/";

    public ImageUtils(Context context) {
    }

    public List<String> getBasicBodyParts(Context context) {
        return picturePaths("basic", BodyPartsItem.getBasicBodyPartsNameList);
    }

    public List<String> getAdvancedBodyParts(Context context) {
        return picturePaths("advanced", BodyPartsItem.getAdvancedBodyPartsNameList);
    }

    /**
     * One path per name, in the same order, so an empty name list gives no pages.
     */
    private static List<String> picturePaths(String folder, List<String> names) {
        List<String> paths = new ArrayList<String>();
        for (String name : names) {
            paths.add(ASSET_URI + folder + "/" + name.toLowerCase(Locale.ROOT) + ".png");
        }
        return paths;
    }
}

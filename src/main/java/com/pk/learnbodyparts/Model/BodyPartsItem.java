package com.pk.learnbodyparts.Model;

import java.util.Arrays;
import java.util.List;

/**
 * The body-part names of both sets, in the order of their pictures in ImageUtils. The quiz needs
 * at least four names in a set.
 */
public class BodyPartsItem {

    /**
     * Position i must match position i of the picture paths, which ImageUtils builds from each
     * lower-cased name.
     */
    public static List<String> getBasicBodyPartsNameList = Arrays.asList(
            "Eye", "Ear", "Nose", "Mouth", "Hand", "Foot");

    public static List<String> getAdvancedBodyPartsNameList = Arrays.asList(
            "Elbow", "Knee", "Shoulder", "Wrist", "Ankle", "Chin");
}

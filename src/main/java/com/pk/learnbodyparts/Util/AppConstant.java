package com.pk.learnbodyparts.Util;

/**
 * Values shared by the screens. MainActivity sets exactly one of IS_BASIC / IS_ADVANCED before it
 * opens FullScreenViewActivity; that choice then holds for browsing and the quiz.
 */
public class AppConstant {

    // Google's published test unit id; the ad stand-in in stubs/ loads nothing for any id.
    public static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Both stay false until a set button in MainActivity is clicked.
     */
    public static boolean IS_BASIC = false;
    public static boolean IS_ADVANCED = false;
}

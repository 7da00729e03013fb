/*
 * Runs a spoken picture quiz on body parts: each round shows four images, speaks "where is " plus
 * a part name, and waits for the user to tap the matching image. onCreate fills the phrase lists
 * and speaks an intro. After a delay, makeRandomQuizArray shuffles the chosen level's names and
 * images with one seed, generateTripleImageRandomly puts the correct image and three others into
 * random slots and records rightPos, and askQuiz speaks the question. A correct tap calls
 * answerQuiz, which speaks praise chosen by the wrong-tap count and, 3200 ms later, advances
 * globalArrayCounter and starts the next round, opening CongratulationsActivity once every name
 * has been asked. The click listeners and the rounds share state through globalArrayCounter,
 * rightPos and getAttemptCounter, and all speech goes through the static MainActivity.QUIZ_TTS.
 * makeRandomQuizArray, generateTripleImageRandomly and answerQuiz do nothing unless exactly one of
 * AppConstant.IS_ADVANCED and AppConstant.IS_BASIC is true.
 */
package com.pk.learnbodyparts;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pk.learnbodyparts.Model.BodyPartsItem;
import com.pk.learnbodyparts.Util.AppConstant;
import com.pk.learnbodyparts.Util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizActivity extends Activity {
    /**
     * Shuffled copies of the level's names; the entry at globalArrayCounter is the part asked in
     * the current round.
     */
    List<String> getAdvancedBodyPartsNameRandomList = new ArrayList<String>();
    List<String> getBasicBodyPartsNameRandomList = new ArrayList<String>();

    /**
     * Image paths shuffled into the same order as the name lists, so index i names and pictures
     * the same part as long as the source lists are aligned.
     */
    List<String> getAdvancedBodyPartsImagesList = new ArrayList<String>();
    List<String> getBasicBodyPartsImagesList = new ArrayList<String>();

    /**
     * Holds indexes 0..n-1, shuffled with the same seed; later code reads only its size, as the
     * loop bound when building getRandomImagesArraySequence.
     */
    List<Integer> getTripleImageBinding = new ArrayList<Integer>();
    /**
     * Every image path except the first question's, filled only in round 0 and used to pick that
     * round's three other choices.
     */
    List<String> sortingImageIndexArray = new ArrayList<String>();
    /**
     * The four paths shown in the current round, in slot order: entry k is loaded into the view
     * whose id is guessImagesArray.get(k), and rightPos is the k holding rightPath.
     */
    List<String> sortFourImagesArray = new ArrayList<String>();

    MediaPlayer mediaPlayer;
    Handler handler, appreciationHandler;

    /**
     * Question prefixes per language; askQuiz reads index 5 and appends the part name to it.
     */
    List<String> questionInVocalsArrayList = new ArrayList<String>();
    List<String> getTryAgainVocalsList = new ArrayList<String>();
    /**
     * Praise phrases ordered from strongest to weakest; getAppreciationsInVocals indexes the
     * English list by the number of wrong taps.
     */
    List<String> getAppreciationsEnglishList = new ArrayList<String>();
    List<String> getAppreciationsFrenchList = new ArrayList<String>();
    List<String> getAppreciationsGermanList = new ArrayList<String>();
    List<String> getAppreciationsItalianList = new ArrayList<String>();
    List<String> getAppreciationsJapaneseList = new ArrayList<String>();
    List<String> getAppreciationsKoreanList = new ArrayList<String>();
    List<String> getIntroVocalsList = new ArrayList<String>();
    /**
     * View ids of the four answer slots; only indexes 0 to 3 are read.
     */
    List<Integer> guessImagesArray = new ArrayList<Integer>();

    String questionInVocal = null;
    String bodyPartName = null;
    String askQuestion = null;
    /**
     * getAttemptCounter counts wrong taps in the current round, and globalArrayCounter is the
     * index of the current question in the shuffled lists; onCreate sets both to 0.
     */
    int getAttemptCounter = -1, globalArrayCounter = -1;
    /**
     * rightPath is the correct image's path for this round, and rightPos is its slot from 0 to 3;
     * rightPos is -1 between rounds, so no tap matches then.
     */
    String rightPath = null;
    int rightPos = -1;


    /**
     * img1 to img4 are the tap targets; the img_nested views lie over them and show the right or
     * wrong mark after a tap.
     */
    ImageView img1, img2, img3, img4;
    ImageView img_nested_1, img_nested_2, img_nested_3, img_nested_4;

    ImageView RandomImageView;
    Animation zoomin;
    /**
     * Per-round copy of the image list with the current question's entry left null; the non-null
     * entries are the pool of wrong choices.
     */
    String[] getRandomImagesArraySequence;
    LinearLayout quizLinearLayout;
    ImageUtils imageUtils;


    @SuppressLint("InlinedApi")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Hardware acceleration is enabled for the window, which helps the repeated zoom
        // animations and image loads.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setSystemUiVisibility replaces the whole flag value, so this call and the next do not
        // add up; onWindowFocusChanged later applies the full combined set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_quiz);
        imageUtils = new ImageUtils(this);

        img1 = findViewById(R.id.image1);
        img2 = findViewById(R.id.image2);
        img3 = findViewById(R.id.image3);
        img4 = findViewById(R.id.image4);

        img_nested_1 = findViewById(R.id.img_1);
        img_nested_2 = findViewById(R.id.img_2);
        img_nested_3 = findViewById(R.id.img_3);
        img_nested_4 = findViewById(R.id.img_4);
        quizLinearLayout = findViewById(R.id.quizLinearLayout);

        // Both counters start at 0; the delayed start below and the round-0 path of
        // generateTripleImageRandomly depend on globalArrayCounter being exactly 0.
        globalArrayCounter = 0;
        getAttemptCounter = 0;

        zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_out_animation);

        questionInVocalsArrayList.add("où se trouve ");
        questionInVocalsArrayList.add("wo ist ");
        questionInVocalsArrayList.add("dove si trova ");
        questionInVocalsArrayList.add("Koko de, wa ");
        questionInVocalsArrayList.add("eodie ");
        questionInVocalsArrayList.add("where is ");
        //##################################################
        getTryAgainVocalsList.add("réessayer");
        getTryAgainVocalsList.add("Versuch es noch einmal");
        getTryAgainVocalsList.add("riprova");
        getTryAgainVocalsList.add("Sai shikō suru");
        getTryAgainVocalsList.add("dasi sido");
        getTryAgainVocalsList.add("Try Again");
        //#################################################
        getAppreciationsEnglishList.add("Brilliant");
        getAppreciationsEnglishList.add("Excellent");
        getAppreciationsEnglishList.add("Very Good");
        getAppreciationsEnglishList.add("Good");

        getAppreciationsFrenchList.add("brillant");
        getAppreciationsFrenchList.add("excellent");
        getAppreciationsFrenchList.add("très bon");
        getAppreciationsFrenchList.add("bien");

        getAppreciationsGermanList.add("Genial");
        getAppreciationsGermanList.add("Ausgezeichnet");
        getAppreciationsGermanList.add("sehr gut");
        getAppreciationsGermanList.add("gut");

        getAppreciationsItalianList.add("brillante");
        getAppreciationsItalianList.add("eccellente");
        getAppreciationsItalianList.add("molto bene");
        getAppreciationsItalianList.add("bene");

        getAppreciationsJapaneseList.add("Buririanto");
        getAppreciationsJapaneseList.add("Sugureta");
        getAppreciationsJapaneseList.add("Totemo yoi");
        getAppreciationsJapaneseList.add("Yoi");

        getAppreciationsKoreanList.add("hullyunghan");
        getAppreciationsKoreanList.add("usuhan");
        getAppreciationsKoreanList.add("aju joh-eun");
        getAppreciationsKoreanList.add("joh-eun");
        //###############################################
        getIntroVocalsList.add("Commençons quizz");
        getIntroVocalsList.add("lässt Start Quiz");
        getIntroVocalsList.add("lascia quiz inizio");
        getIntroVocalsList.add("Sutātokuizu o suru koto ga dekimasu");
        getIntroVocalsList.add("sijag kwijeuleul hal su issseubnida");
        getIntroVocalsList.add("lets start quiz");
        // The intro is spoken now and the first round is built 1900 ms later; askQuiz waits
        // another 1400 ms, so the first question is heard about 3.3 s after the screen opens.
        introInVocals();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds the quiz only if no round has advanced yet, so the lists are filled once.
                if (globalArrayCounter == 0) {
                    makeRandomQuizArray();
                    generateTripleImageRandomly();
                    askQuiz();
                }
            }
        }, 1900);

        // The four listeners are identical except for the slot index they compare with rightPos,
        // which generateTripleImageRandomly sets.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A correct tap hands off to answerQuiz and disables all four images, so no
                // further tap counts until answerQuiz's delayed step re-enables them.
                if (rightPos == 0) {
                    answerQuiz();
                    img1.setEnabled(false);
                    img2.setEnabled(false);
                    img3.setEnabled(false);
                    img4.setEnabled(false);
                    img_nested_1.setVisibility(View.VISIBLE);
                    img_nested_1.setBackgroundResource(R.drawable.right);
                } else {
                    // A wrong tap leaves the image enabled, so tapping the same wrong slot again
                    // raises getAttemptCounter again; the wrong mark stays until askQuiz hides the
                    // overlays in the next round.
                    getAttemptCounter++;
                    img_nested_1.setVisibility(View.VISIBLE);
                    img_nested_1.setBackgroundResource(R.drawable.wrong);
                    TryAgainInVocals();
                }
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightPos == 1) {
                    answerQuiz();
                    img1.setEnabled(false);
                    img2.setEnabled(false);
                    img3.setEnabled(false);
                    img4.setEnabled(false);
                    img_nested_2.setVisibility(View.VISIBLE);
                    img_nested_2.setBackgroundResource(R.drawable.right);
                } else {
                    getAttemptCounter++;
                    img_nested_2.setVisibility(View.VISIBLE);
                    img_nested_2.setBackgroundResource(R.drawable.wrong);
                    TryAgainInVocals();
                }
            }
        });

        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightPos == 2) {
                    answerQuiz();
                    img1.setEnabled(false);
                    img2.setEnabled(false);
                    img3.setEnabled(false);
                    img4.setEnabled(false);
                    img_nested_3.setVisibility(View.VISIBLE);
                    img_nested_3.setBackgroundResource(R.drawable.right);
                } else {
                    getAttemptCounter++;
                    img_nested_3.setVisibility(View.VISIBLE);
                    img_nested_3.setBackgroundResource(R.drawable.wrong);
                    TryAgainInVocals();
                }
            }
        });

        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightPos == 3) {
                    answerQuiz();
                    img1.setEnabled(false);
                    img2.setEnabled(false);
                    img3.setEnabled(false);
                    img4.setEnabled(false);
                    img_nested_4.setVisibility(View.VISIBLE);
                    img_nested_4.setBackgroundResource(R.drawable.right);
                } else {
                    getAttemptCounter++;
                    img_nested_4.setVisibility(View.VISIBLE);
                    img_nested_4.setBackgroundResource(R.drawable.wrong);
                    TryAgainInVocals();
                }

            }
        });
    }

    /**
     * Both branches copy the level's names and images, then shuffle them with Random objects built
     * from one seed. For lists of equal size, Collections.shuffle then draws the same numbers and
     * applies the same permutation: names [A,B,C] and images [a,b,c] might both become [C,A,B] and
     * [c,a,b], so each pair stays together. addAll appends, so a second call would double every
     * list.
     */
    private void makeRandomQuizArray() {
        if (AppConstant.IS_ADVANCED && !AppConstant.IS_BASIC) {
            getAdvancedBodyPartsNameRandomList.addAll(BodyPartsItem.getAdvancedBodyPartsNameList);
            getAdvancedBodyPartsImagesList.addAll(imageUtils.getAdvancedBodyParts(this));
            //Create array with same size of getAdvancedBodyparts list.
            for (int i = 0; i < BodyPartsItem.getAdvancedBodyPartsNameList.size(); i++) {
                getTripleImageBinding.add(i);
            }
            // One seed feeds three separate Random instances so each shuffle starts from the same
            // random sequence.
            long seed = new Random().nextLong();
            Collections.shuffle(getAdvancedBodyPartsNameRandomList, new Random(seed));
            Collections.shuffle(getAdvancedBodyPartsImagesList, new Random(seed));
            Collections.shuffle(getTripleImageBinding, new Random(seed));
        } else if (!AppConstant.IS_ADVANCED && AppConstant.IS_BASIC) {
            getBasicBodyPartsNameRandomList.addAll(BodyPartsItem.getBasicBodyPartsNameList);
            getBasicBodyPartsImagesList.addAll(imageUtils.getBasicBodyParts(this));
            //Create array with same size of getBasicBodyparts list.
            for (int i = 0; i < BodyPartsItem.getBasicBodyPartsNameList.size(); i++) {
                getTripleImageBinding.add(i);
            }
            long seed = new Random().nextLong();
            Collections.shuffle(getBasicBodyPartsNameRandomList, new Random(seed));
            Collections.shuffle(getBasicBodyPartsImagesList, new Random(seed));
            Collections.shuffle(getTripleImageBinding, new Random(seed));
        }
    }


        /**
         * generateTripleImageRandomly
         * generate triple images-array randomly
         */
        private void generateTripleImageRandomly() {
            // Local pool of wrong choices for rounds after the first; it is rebuilt on every call.
            List<String> threeSelectedImage = new ArrayList<String>();
            String[] answer = new String[3];

            if (AppConstant.IS_ADVANCED && !AppConstant.IS_BASIC) {
                if (globalArrayCounter >= 0 || globalArrayCounter < BodyPartsItem.getAdvancedBodyPartsNameList.size()) {
                    // Four ids are appended on every call, but only indexes 0 to 3 are read, so
                    // slot k always maps to the same view.
                    guessImagesArray.add(R.id.image1);
                    guessImagesArray.add(R.id.image2);
                    guessImagesArray.add(R.id.image3);
                    guessImagesArray.add(R.id.image4);

                    // Round 0: index 0 of the shuffled image list is the correct image, and every
                    // other path goes to sortingImageIndexArray in shuffled order, so its first
                    // three entries are random wrong choices.
                    if (globalArrayCounter == 0) {
                        for (int i = 0; i < getAdvancedBodyPartsImagesList.size(); i++) {
                            if (i == globalArrayCounter) {
                                sortFourImagesArray.add(getAdvancedBodyPartsImagesList.get(globalArrayCounter));
                                // Reads index i, which is 0 here and is the entry just added.
                                rightPath = sortFourImagesArray.get(i);
                            } else {
                                sortingImageIndexArray.add(getAdvancedBodyPartsImagesList.get(i));
                            }
                        }
                        // Needs at least four images in the level; with fewer, get(i) throws
                        // IndexOutOfBoundsException.
                        for (int i = 0; i < 3; i++) {
                            String val = sortingImageIndexArray.get(i);
                            sortFourImagesArray.add(val);
                        }

                        // Shuffling moves the correct image to a random slot; its new position is
                        // found by comparing paths below.
                        Collections.shuffle(sortFourImagesArray);

                        for (int k = 0; k < 4; k++) {
                            String val = sortFourImagesArray.get(k);

                            // rightPos is found by string equality; if two slots held equal paths,
                            // the later slot would win.
                            if (rightPath.equals(val)) {
                                rightPos = k;
                            }
                            RandomImageView = findViewById(guessImagesArray.get(k));
                            // Picasso loads the image in the background and fit() scales it to the
                            // view's measured size.
                            Picasso.with(this).load(val).fit().into(RandomImageView);
                        }
                    } else if (globalArrayCounter >= 1 || globalArrayCounter < BodyPartsItem.getBasicBodyPartsNameList.size()) {
                        // A fresh list is used each round so the previous round's four paths do
                        // not remain.
                        if (sortFourImagesArray != null) {
                            sortFourImagesArray = null;
                            sortFourImagesArray = new ArrayList<String>();
                        }

                        // Example with 10 images and globalArrayCounter 4: entries 0-3 and 5-9 are
                        // copied and entry 4 stays null, leaving 9 wrong choices.
                        getRandomImagesArraySequence = new String[getAdvancedBodyPartsImagesList.size()];
                        for (int i = 0; i < getTripleImageBinding.size(); i++) {
                            if (i != globalArrayCounter) {
                                getRandomImagesArraySequence[i] = getAdvancedBodyPartsImagesList.get(i);
                            }
                        }

                        // Picks the entry at globalArrayCounter as the answer. When
                        // globalArrayCounter equals the list size, after the last answer, nothing
                        // is added and rightPath keeps its previous value.
                        for (int k = 0; k < getAdvancedBodyPartsImagesList.size(); k++) {
                            if (k == globalArrayCounter) {
                                sortFourImagesArray.add(getAdvancedBodyPartsImagesList.get(globalArrayCounter));
                                rightPath = getAdvancedBodyPartsImagesList.get(k);
                                break;
                            }
                        }

                        // Skips the null slot, so the correct image cannot also appear as a wrong
                        // choice unless its path is duplicated in the list.
                        for (String aGetRandomImagesArraySequence : getRandomImagesArraySequence) {
                            if (aGetRandomImagesArraySequence != null)
                                threeSelectedImage.add(aGetRandomImagesArraySequence);
                        }

                        // After shuffling, the first three entries are three distinct random wrong
                        // choices; like round 0, this needs at least four images.
                        Collections.shuffle(threeSelectedImage);
                        for (int i = 0; i < 3; i++) {
                            answer[i] = threeSelectedImage.get(i);
                            sortFourImagesArray.add(answer[i]);
                        }

                        Collections.shuffle(sortFourImagesArray);

                        // False only after the last question, when the three-entry list is not
                        // drawn and the views keep their images while the quiz ends.
                        if (globalArrayCounter < BodyPartsItem.getAdvancedBodyPartsNameList.size()) {
                            for (int j = 0; j < 4; j++) {
                                String val = sortFourImagesArray.get(j);
                                if (rightPath.equals(val)) {
                                    rightPos = j;
                                    Log.i("right answer position", String.valueOf(rightPos));
                                }
                                RandomImageView = findViewById(guessImagesArray.get(j));
                                Picasso.with(this).load(val).fit().into(RandomImageView);
                            }
                        }
                    }
                }
            } else if (!AppConstant.IS_ADVANCED && AppConstant.IS_BASIC) {
                // Mirrors the advanced branch step for step, using the basic lists.
                if (globalArrayCounter >= 0 || globalArrayCounter < BodyPartsItem.getBasicBodyPartsNameList.size()) {
                    guessImagesArray.add(R.id.image1);
                    guessImagesArray.add(R.id.image2);
                    guessImagesArray.add(R.id.image3);
                    guessImagesArray.add(R.id.image4);

                    // Round 0 for the basic level: index 0 is correct, and the next three other
                    // images in shuffled order are the wrong choices.
                    if (globalArrayCounter == 0) {
                        for (int i = 0; i < getBasicBodyPartsImagesList.size(); i++) {
                            if (i == globalArrayCounter) {
                                sortFourImagesArray.add(getBasicBodyPartsImagesList.get(globalArrayCounter));
                                rightPath = sortFourImagesArray.get(i);
                            } else {
                                sortingImageIndexArray.add(getBasicBodyPartsImagesList.get(i));
                            }
                        }
                        for (int i = 0; i < 3; i++) {
                            String val = sortingImageIndexArray.get(i);
                            sortFourImagesArray.add(val);
                        }


                        Collections.shuffle(sortFourImagesArray);

                        for (int k = 0; k < 4; k++) {
                            String val = sortFourImagesArray.get(k);

                            if (rightPath.equals(val)) {
                                rightPos = k;
                            }
                            RandomImageView = findViewById(guessImagesArray.get(k));
                            Picasso.with(this).load(val).fit().into(RandomImageView);
                        }
                    } else if (globalArrayCounter >= 1 || globalArrayCounter < BodyPartsItem.getBasicBodyPartsNameList.size()) {
                        // Later rounds for the basic level: the correct image is taken at
                        // globalArrayCounter and three random others are drawn from the remaining
                        // paths.
                        if (sortFourImagesArray != null) {
                            sortFourImagesArray = null;
                            sortFourImagesArray = new ArrayList<String>();
                        }

                        getRandomImagesArraySequence = new String[getBasicBodyPartsImagesList.size()];
                        for (int i = 0; i < getTripleImageBinding.size(); i++) {
                            if (i != globalArrayCounter) {
                                getRandomImagesArraySequence[i] = getBasicBodyPartsImagesList.get(i);
                            }
                        }


                        for (int k = 0; k < getBasicBodyPartsImagesList.size(); k++) {
                            if (k == globalArrayCounter) {
                                sortFourImagesArray.add(getBasicBodyPartsImagesList.get(globalArrayCounter));
                                rightPath = getBasicBodyPartsImagesList.get(k);
                                break;
                            }
                        }


                        for (String aGetRandomImagesArraySequence : getRandomImagesArraySequence) {
                            if (aGetRandomImagesArraySequence != null)
                                threeSelectedImage.add(aGetRandomImagesArraySequence);
                        }


                        Collections.shuffle(threeSelectedImage);
                        for (int i = 0; i < 3; i++) {
                            answer[i] = threeSelectedImage.get(i);
                            sortFourImagesArray.add(answer[i]);
                        }


                        Collections.shuffle(sortFourImagesArray);


                        // As in the advanced branch, loading is skipped once every question has
                        // been asked.
                        if (globalArrayCounter < BodyPartsItem.getBasicBodyPartsNameList.size()) {
                            for (int j = 0; j < 4; j++) {
                                String val = sortFourImagesArray.get(j);

                                if (rightPath.equals(val)) {
                                    rightPos = j;
                                    Log.i("right answer position", String.valueOf(rightPos));
                                }
                                RandomImageView = findViewById(guessImagesArray.get(j));
                                Picasso.with(this).load(val).fit().into(RandomImageView);

                            }
                        }
                    }
                }
            }
        }

        /**
         * askQuiz Method
         * will ask question in vocals and a little more
         * check if any image previously answered if yes then make invisible
         * starts the zoom in-out animation on the images and asks the question by voice.
         */
        private void askQuiz() {
            // Clears the right and wrong marks left from the previous round before the new images
            // are shown.
            if (img_nested_1.getVisibility() == View.VISIBLE || img_nested_2.getVisibility() == View.VISIBLE
                    || img_nested_3.getVisibility() == View.VISIBLE || img_nested_4.getVisibility() == View.VISIBLE) {
                img_nested_1.setVisibility(View.INVISIBLE);
                img_nested_2.setVisibility(View.INVISIBLE);
                img_nested_3.setVisibility(View.INVISIBLE);
                img_nested_4.setVisibility(View.INVISIBLE);
            }
            // The same Animation instance is started on all four views, so they zoom together.
            img1.startAnimation(zoomin);
            img2.startAnimation(zoomin);
            img3.startAnimation(zoomin);
            img4.startAnimation(zoomin);


            if (AppConstant.IS_ADVANCED && !AppConstant.IS_BASIC) {
                // Taps are blocked while the question is spoken; they are re-enabled 3200 ms
                // later.
                img1.setEnabled(false);
                img2.setEnabled(false);
                img3.setEnabled(false);
                img4.setEnabled(false);
                // When globalArrayCounter has reached the list size the quiz is over, so nothing
                // is spoken and the images stay disabled.
                if (globalArrayCounter < BodyPartsItem.getAdvancedBodyPartsNameList.size()) {
                    bodyPartName = getAdvancedBodyPartsNameRandomList.get(globalArrayCounter);
                    // Index 5 is "where is ", so the spoken text is, for example, "where is " +
                    // the part name.
                    questionInVocal = questionInVocalsArrayList.get(5);
                    askQuestion = questionInVocal + bodyPartName;

                    // A new Handler replaces the field's value; messages already posted through
                    // the old one are not removed by this.
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void run() {
                            // QUEUE_FLUSH drops any speech still playing or queued, such as the
                            // praise from the previous round.
                            MainActivity.QUIZ_TTS.speak(askQuestion, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }, 1400);


                    // Re-enabling at 3200 ms, 1800 ms after the question starts, keeps taps
                    // blocked while the question is spoken.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            img1.setEnabled(true);
                            img2.setEnabled(true);
                            img3.setEnabled(true);
                            img4.setEnabled(true);
                        }
                    }, 3200);
                }

            } else if (!AppConstant.IS_ADVANCED && AppConstant.IS_BASIC) {
                img1.setEnabled(false);
                img2.setEnabled(false);
                img3.setEnabled(false);
                img4.setEnabled(false);
                if (globalArrayCounter < BodyPartsItem.getBasicBodyPartsNameList.size()) {
                    bodyPartName = getBasicBodyPartsNameRandomList.get(globalArrayCounter);
                    questionInVocal = questionInVocalsArrayList.get(5);
                    askQuestion = questionInVocal + bodyPartName;

                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void run() {
                            MainActivity.QUIZ_TTS.speak(askQuestion, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }, 1400);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            img1.setEnabled(true);
                            img2.setEnabled(true);
                            img3.setEnabled(true);
                            img4.setEnabled(true);
                        }
                    }, 3200);
                }
            }
        }

        /**
         * answerQuiz
         * will set appreciation in vocals and a little more
         * call generateTripleImageRandomly() and askQuiz() method.
         * check if quiz finished then delete all messages of handlers.
         */
        private void answerQuiz() {
            if (AppConstant.IS_ADVANCED && !AppConstant.IS_BASIC) {
                // The loop body runs at most once, when i equals globalArrayCounter; if the
                // counter is already past the last index, nothing happens.
                for (int i = 0; i < getAdvancedBodyPartsNameRandomList.size(); i++) {
                    if (i == globalArrayCounter) {
                        // Praise is spoken at once, its strength set by getAttemptCounter, before
                        // that counter is reset in the delayed step.
                        getAppreciationsInVocals();
                        appreciationHandler = new Handler();
                        appreciationHandler.postDelayed(new Runnable() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void run() {
                                // The runnable reads globalArrayCounter when it runs, at 1200 ms;
                                // the increment happens only at 3200 ms, so this still speaks the
                                // name just answered.
                                MainActivity.QUIZ_TTS.speak(getAdvancedBodyPartsNameRandomList.get(globalArrayCounter), TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }, 1200);
                        handler = new Handler();
                        // The delayed step starts the next round only after the praise and the
                        // name have been spoken.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Advances to the next question and resets rightPos and the
                                // wrong-tap count, so taps in the gap before askQuiz re-enables
                                // them cannot match.
                                globalArrayCounter++;
                                rightPos = -1;
                                getAttemptCounter = 0;
                                // The empty branch means the images are re-enabled only if at
                                // least one is disabled; askQuiz disables them again right away
                                // until its own 3200 ms step.
                                if (img1.isEnabled() && img2.isEnabled() && img3.isEnabled() && img4.isEnabled()) {
                                } else {
                                    img1.setEnabled(true);
                                    img2.setEnabled(true);
                                    img3.setEnabled(true);
                                    img4.setEnabled(true);
                                }
                                // The next round's images are built before askQuiz reads the new
                                // globalArrayCounter to speak the matching name.
                                generateTripleImageRandomly();
                                quizLinearLayout.refreshDrawableState();
                                askQuiz();
                                // Once every name has been answered, the remaining messages of
                                // both handlers are cleared and the congratulations screen is
                                // started; this activity is not finished here.
                                if (globalArrayCounter == getAdvancedBodyPartsNameRandomList.size()) {
                                    handler.removeCallbacksAndMessages(null);
                                    appreciationHandler.removeCallbacksAndMessages(null);
                                    // Create new intent and launch Congratulatory activity
                                    Intent _congrats = new Intent(getApplicationContext(), CongratulationsActivity.class);
                                    startActivity(_congrats);
                                }
                            }
                        }, 3200);
                    }
                }
            } else if (!AppConstant.IS_ADVANCED && AppConstant.IS_BASIC) {
                // Same flow as the advanced branch, reading the basic name list.
                for (int i = 0; i < getBasicBodyPartsNameRandomList.size(); i++) {
                    if (i == globalArrayCounter) {
                        getAppreciationsInVocals();
                        appreciationHandler = new Handler();
                        appreciationHandler.postDelayed(new Runnable() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void run() {
                                // Speaks the name just answered, since globalArrayCounter is still
                                // unchanged 1200 ms after the correct tap.
                                MainActivity.QUIZ_TTS.speak(getBasicBodyPartsNameRandomList.get(globalArrayCounter), TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }, 1200);
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same round advance as the advanced branch: the counter moves on,
                                // the round state resets, and the next images and question follow.
                                globalArrayCounter++;
                                rightPos = -1;
                                getAttemptCounter = 0;
                                if (img1.isEnabled() && img2.isEnabled() && img3.isEnabled() && img4.isEnabled()) {
                                } else {
                                    img1.setEnabled(true);
                                    img2.setEnabled(true);
                                    img3.setEnabled(true);
                                    img4.setEnabled(true);
                                }
                                generateTripleImageRandomly();
                                quizLinearLayout.refreshDrawableState();
                                askQuiz();
                                // Ends the basic quiz when the counter reaches the number of basic
                                // names.
                                if (globalArrayCounter == getBasicBodyPartsNameRandomList.size()) {
                                    handler.removeCallbacksAndMessages(null);
                                    appreciationHandler.removeCallbacksAndMessages(null);
                                    //Create new intent and launch Congratulatory activity
                                    Intent _congrats = new Intent(getApplicationContext(), CongratulationsActivity.class);
                                    startActivity(_congrats);
                                }
                            }
                        }, 3200);
                    }
                }
            }
        }

        /**
         * TryAgainInVocals method
         * Do not care about wrong click count
         */
        private void TryAgainInVocals() {
            // Index 5 is the English phrase; speaking with QUEUE_FLUSH interrupts any current
            // speech.
            String getTryAgainVocal = getTryAgainVocalsList.get(5);
            // Called on every wrong tap; the caller, not this method, raises getAttemptCounter.
            MainActivity.QUIZ_TTS.speak(getTryAgainVocal, TextToSpeech.QUEUE_FLUSH, null);
        }

        /**
         * Maps the wrong-tap count to praise: 0 gives "Brilliant", 1 gives "Excellent", 2 gives
         * "Very Good" and 3 gives "Good". Since a wrong slot can be tapped again, the count can
         * pass 3, and then nothing is spoken.
         */
        private void getAppreciationsInVocals() {
            if (getAttemptCounter == 0) {
                MainActivity.QUIZ_TTS.speak(getAppreciationsEnglishList.get(0), TextToSpeech.QUEUE_FLUSH, null);

            } else if (getAttemptCounter == 1) {
                MainActivity.QUIZ_TTS.speak(getAppreciationsEnglishList.get(1), TextToSpeech.QUEUE_FLUSH, null);
            } else if (getAttemptCounter == 2) {
                MainActivity.QUIZ_TTS.speak(getAppreciationsEnglishList.get(2), TextToSpeech.QUEUE_FLUSH, null);
            } else if (getAttemptCounter == 3) {
                MainActivity.QUIZ_TTS.speak(getAppreciationsEnglishList.get(3), TextToSpeech.QUEUE_FLUSH, null);
            }
        }


        /**
         * Speaks the quiz intro at startup.
         */
        private void introInVocals() {
            // QUEUE_FLUSH replaces any speech still queued from the previous screen.
            MainActivity.QUIZ_TTS.speak("Lets Start Quiz", TextToSpeech.QUEUE_FLUSH, null);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // The focus check reapplies the full-screen flags whenever the window regains focus,
            // because the system can clear them while focus is away; IMMERSIVE_STICKY is only used
            // on KitKat and later.
            if (hasFocus) {
                // Standard Android full-screen functionality.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                } else {
                    //Anything less than Android 4.4
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        }

        /**
         * Tears down sound and pending work, then finishes this screen and starts MainActivity.
         */
        @Override
        public void onBackPressed() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // QUIZ_TTS is shut down and set to null for the whole app, so MainActivity must create
            // it again before another quiz can speak.
            if (MainActivity.QUIZ_TTS != null) {
                MainActivity.QUIZ_TTS.stop();
                MainActivity.QUIZ_TTS.shutdown();
                MainActivity.QUIZ_TTS = null;
            }

            // Pending callbacks would call QUIZ_TTS.speak on the field just set to null, so
            // messages posted through the Handler objects these fields currently hold are removed.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            if (appreciationHandler != null)
                appreciationHandler.removeCallbacksAndMessages(null);

            // The answer images are hidden right away, before the activity finishes.
            img1.setVisibility(View.INVISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
            img4.setVisibility(View.INVISIBLE);

            //memory GC after exiting activity
            System.gc();
            // finish() removes this screen from the back stack, and MainActivity is then started
            // explicitly.
            finish();
            Intent _main = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(_main);
        }
    }

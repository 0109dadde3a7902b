// Stand-in for the text2speech library's Text2Speech: speaks through android.speech.tts.TextToSpeech.
// speech(context, text, flush): flush drops what is still being spoken, else the text is queued.
package com.liangmayong.text2speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class Text2Speech {
    private static TextToSpeech textToSpeech;
    private static boolean ready;
    private static String pendingText;

    public static boolean isSpeeching() {
        return textToSpeech != null && textToSpeech.isSpeaking();
    }

    public static void pause(Context context) {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    public static void shutUp(Context context) {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
            ready = false;
            pendingText = null;
        }
    }

    public static void speech(Context context, String text, boolean flush) {
        if (text == null) {
            return;
        }
        if (textToSpeech == null) {
            pendingText = text;
            textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready && pendingText != null) {
                        textToSpeech.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    pendingText = null;
                }
            });
        } else if (ready) {
            textToSpeech.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
        } else {
            pendingText = text;
        }
    }
}

// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib.Cocos2dxActivity; the engine is not
// served). It loads no native code and renders nothing: on create it shows the game's welcome image, as
// the engine does until the first scene is up, then sets the game screen's ads and payment going
// (MainGameAct.initCommonView) as the engine does once its views are in place, and it keeps the callback
// scripts it is handed (the engine would evaluate them in the game's JavaScript) so a run can read them back.
package org.cocos2dx.lib;

import android.os.Bundle;
import android.view.MotionEvent;

import com.common.game.MainGameAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cocos2dxActivity extends MainGameAct {
    private static final List<String> evaluated = new ArrayList<>();

    public Cocos2dxActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addWelcomeImageView();
        initCommonView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String commonCallbackByMap(String commonCallbackUrl, HashMap<String, Object> callbackDicData) {
        return evalString(super.commonCallbackByMap(commonCallbackUrl, callbackDicData));
    }

    @Override
    public String commonCallbackByList(String commonCallbackUrl, List<Map<String, String>> callbackListData) {
        return evalString(super.commonCallbackByList(commonCallbackUrl, callbackListData));
    }

    /**
     * The script comes back unchanged, and the list only grows, because nothing here ever removes
     * an entry.
     */
    private static String evalString(String script) {
        synchronized (evaluated) {
            evaluated.add(script);
        }
        return script;
    }

    /** The callback scripts handed to the engine so far, oldest first. */
    public static List<String> getEvaluatedScripts() {
        synchronized (evaluated) {
            return new ArrayList<>(evaluated);
        }
    }
}

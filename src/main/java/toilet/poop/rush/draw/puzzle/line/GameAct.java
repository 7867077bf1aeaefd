/*
 * Hosts the Cocos2d-x game screen. After creation it queries the shared app's restored state, and
 * it reports each touch to the touch-detection helper before normal dispatch.
 */
package toilet.poop.rush.draw.puzzle.line;

import android.os.Bundle;
import android.view.MotionEvent;

import com.common.common.UserApp;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class GameAct extends org.cocos2dx.lib.Cocos2dxActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UserApp.curApp().isRestored();
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event is reported first, then passed unchanged to the normal dispatch chain.
		DetectTouchUtils.activityOnTouch("org.coco2dx", ev);
		return super.dispatchTouchEvent(ev);
	}
}

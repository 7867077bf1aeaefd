/*
 * Sets up the application: MultiDex is installed once the base context exists, and creation runs a
 * pre-create hook before the parent onCreate.
 */
package toilet.poop.rush.draw.puzzle.line;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GameApp extends com.common.game.GameApp {

	// SafeDK instrumentation routes the original onCreate through this helper
	public static void safedkOnCreate(GameApp app) {
		app.superOnCreate();
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		// MultiDex needs the attached base context, so it must come after the super call.
		super.attachBaseContext(base);MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		Logger.d("SafeDK|SafeDK: App> Ltoilet/poop/rush/draw/puzzle/line/GameApp;->onCreate()V");
		// This hook runs before superOnCreate, so it sees the app before parent initialization.
		DexBridge.appClassOnCreateBefore(this);
		safedkOnCreate(this);
	}

	private void superOnCreate() {
		super.onCreate();
	}

}

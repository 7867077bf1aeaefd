/*
 * Launch screen that opens the game activity whether initialization succeeds or fails, skipping
 * the failure path if the activity is already finishing.
 */
package toilet.poop.rush.draw.puzzle.line;

import com.common.common.UserApp;
import com.common.game.WelcomeGameAct;

public class StartAct extends WelcomeGameAct {
    @Override
    public void initSuccess() {
        UserApp.startActivity(this, GameAct.class, true, null);
    }



    @Override
    public void initFail() {
        if(isFinishing())return;
        UserApp.startActivity(this, GameAct.class, true, null);
    }

}

/*
 * An Activity that delegates every overridden lifecycle, input and result callback to the
 * ActManager singleton. Each override wraps the matching superclass call in an anonymous Task and
 * passes it along, so the current page decides whether and when the platform default runs. Boolean
 * callbacks return whatever the manager returns. onCreate attaches the manager before forwarding,
 * binding it to this Activity. getResources also pins the font scale to 1.
 */
package com.common.common.act.v2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.common.common.act.v2.contract.Task;

public class BaseAgentAct extends Activity {

    /**
     * The page's Boolean result is unboxed and returned to the framework. If the page never calls
     * getValue, the touch is not dispatched to the window and its views.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        return ActManager.getInstance().dispatchTouchEvent(event, new Task<Boolean>() {
            @Override
            public Boolean getValue() {
                return BaseAgentAct.super.dispatchTouchEvent(event);
            }
        });
    }

    /**
     * Example: with a system fontScale of 1.3 and density 3.0, the scale is set to 1 and resources
     * are rebuilt from a configuration context. scaledDensity then becomes 3.0 instead of 3.9, so
     * sp sizes render like dp. When the scale is already 1, the original resources are returned
     * unchanged. The rebuild repeats on every call while the incoming scale differs from 1.
     */
    @Override
    public Resources getResources() {
        //禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (resources != null && configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources = createConfigurationContext(configuration).getResources();
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
        }
        return resources;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Object-typed Tasks return null because ActManager discards their result.
        ActManager.getInstance().onActivityResult(requestCode, resultCode, data, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onActivityResult(requestCode, resultCode, data);
                return null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Running the Task lets the Activity handle back as usual, by default finishing it. A page
        // that skips the Task keeps the Activity open.
        ActManager.getInstance().onBackPressed(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onBackPressed();
                return null;
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        ActManager.getInstance().onConfigurationChanged(newConfig, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onConfigurationChanged(newConfig);
                return null;
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // attach must come first: it replaces the singleton, binds it to this Activity and loads
        // the page templates. A missing template throws here, before super.onCreate. The page must
        // run the Task, since Android throws SuperNotCalledException when super.onCreate is
        // skipped.
        ActManager.attach(this);
        ActManager.getInstance().onCreate(savedInstanceState, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onCreate(savedInstanceState);
                return null;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The same super-call rule applies: the platform requires super.onDestroy, so the page has
        // to run the Task.
        ActManager.getInstance().onDestroy(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onDestroy();
                return null;
            }
        });
    }

    @Override
    public boolean onGenericMotionEvent(final MotionEvent event) {
        return ActManager.getInstance().onGenericMotionEvent(event, new Task<Boolean>() {
            @Override
            public Boolean getValue() {
                return BaseAgentAct.super.onGenericMotionEvent(event);
            }
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returning true tells Android the key was consumed. The default handling runs only if the
        // page calls getValue.
        return ActManager.getInstance().onKeyDown(keyCode, event, new Task<Boolean>() {
            @Override
            public Boolean getValue() {
                return BaseAgentAct.super.onKeyDown(keyCode, event);
            }
        });
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // The Activity's default onKeyUp is what triggers onBackPressed for the back key. A page
        // that returns here without running the Task therefore also stops onBackPressed.
        return ActManager.getInstance().onKeyUp(keyCode, event, new Task<Boolean>() {
            @Override
            public Boolean getValue() {
                return BaseAgentAct.super.onKeyUp(keyCode, event);
            }
        });
    }

    @Override
    public void onLowMemory() {
        ActManager.getInstance().onLowMemory(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onLowMemory();
                return null;
            }
        });
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        ActManager.getInstance().onNewIntent(intent, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onNewIntent(intent);
                return null;
            }
        });
    }

    @Override
    protected void onPause() {
        // onPause, onResume, onStart, onStop and onRestart are bound by the same super-call rule
        // as onCreate, so their Tasks must run.
        ActManager.getInstance().onPause(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onPause();
                return null;
            }
        });
    }

    /**
     * Runtime permission results exist from API 23 (M) onward, hence the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        ActManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return null;
            }
        });
    }

    @Override
    protected void onRestart() {
        ActManager.getInstance().onRestart(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onRestart();
                return null;
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(@NonNull final Bundle savedInstanceState) {
        ActManager.getInstance().onRestoreInstanceState(savedInstanceState, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onRestoreInstanceState(savedInstanceState);
                return null;
            }
        });
    }

    @Override
    protected void onResume() {
        ActManager.getInstance().onResume(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onResume();
                return null;
            }
        });
    }

    /**
     * ActManager hands the page only the Task, so outState reaches the framework solely through
     * the super call captured here.
     */
    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        ActManager.getInstance().onSaveInstanceState(outState, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onSaveInstanceState(outState);
                return null;
            }
        });
    }

    @Override
    protected void onStart() {
        ActManager.getInstance().onStart(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onStart();
                return null;
            }
        });
    }

    @Override
    protected void onStop() {
        ActManager.getInstance().onStop(new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onStop();
                return null;
            }
        });
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return ActManager.getInstance().onTouchEvent(event, new Task<Boolean>() {
            @Override
            public Boolean getValue() {
                return BaseAgentAct.super.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onTrimMemory(final int level) {
        // The trim level is forwarded unchanged for the page to inspect.
        ActManager.getInstance().onTrimMemory(level, new Task<Object>() {
            @Override
            public Object getValue() {
                BaseAgentAct.super.onTrimMemory(level);
                return null;
            }
        });
    }

}

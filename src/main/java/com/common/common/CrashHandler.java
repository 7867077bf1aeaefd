/*
 * A process-wide uncaught-exception handler, kept as a single instance. install records a context
 * and chains any previous default handler. handleException reports each crash to FireCrashManager.
 * SocketExceptions and finalizer-watchdog timeouts are reported to Bugly and swallowed. Any other
 * exception shows an error toast, then goes to the previous handler. With no previous handler, it
 * reports, notifies the app, waits three seconds and kills the process.
 */
package com.common.common;

import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.common.common.managers.BuglyManager;
import com.common.common.managers.FireCrashManager;
import com.common.common.managers.ManagerClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.SocketException;
import java.util.concurrent.TimeoutException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    private void showErrorToast(final Throwable e) {
        if (e == null) {
            return;
        }
        final String message = e.getLocalizedMessage();
        // A toast needs a thread with a Looper, so this new thread prepares its own. Looper.loop
        // then blocks, keeping the thread alive until the process ends.
        new Thread("ShowErrorHintThread") {
            @Override
            public void run() {
                Looper.prepare();
                Log.e("COM-AppExceptionHandler", "程序出现异常：" + message);
                UserAppHelper.showToastLong(context, UserAppHelper.curApp().getString(R.string.exception_exist));
                Looper.loop();
            }
        }.start();
    }

    public void install(Context context) {
        this.context = context;
        // The identity check stops a second install from chaining this handler to itself, which
        // would recurse. The null check keeps the first previous handler. The context is still
        // replaced on every call.
        if (defaultHandler == null && Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Throwable is caught so that a failure inside the handling is only printed and never
        // thrown back out.
        try {
            handleException(thread, ex);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private String finalizerThreadName = "FinalizerWatchdogDaemon";
    private String timeoutMessage = "timed out";
    public void handleException(Thread thread, Throwable ex) {
        ex.printStackTrace();

        ManagerClient.getManager(FireCrashManager.class).logException(ex);

        // The full stack trace is captured as text for UserAppHelper.onAppError below.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ex.printStackTrace(new PrintStream(baos));
        String errorMessage =new String(baos.toByteArray());

        //网络连接异常时只上报并提示，不结束进程
        if (ex instanceof SocketException) {
            Log.e("COM-AppExceptionHandler", "网络连接出错");
            ManagerClient.getManager(BuglyManager.class).postCatchedException(ex);
            UserAppHelper.showToastInThread(context, UserAppHelper.curApp().getString(R.string.net_error), false);
        } else {
            // Matches only on the thread named FinalizerWatchdogDaemon, and only for a
            // TimeoutException, any Error, or a message containing "timed out". Example: a
            // TimeoutException there saying "... timed out after 10 seconds" is reported and
            // returned from, with no toast and no kill.
            if (TextUtils.equals(finalizerThreadName, thread.getName())
                    && (ex instanceof TimeoutException
                    || ex instanceof Error
                    || (!TextUtils.isEmpty(ex.getMessage()) && ex.getMessage().contains(timeoutMessage)))) {
                Log.e("COM-AppExceptionHandler", "finalizer recovery timeout, ex.class: " + ex.getClass().getName());
                ManagerClient.getManager(BuglyManager.class).postCatchedException(ex);
                return;
            }

            //显示异常
            showErrorToast(ex);
            // A previous handler decides what happens to the process. Only without one does this
            // handler terminate it.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            } else {
                ManagerClient.getManager(BuglyManager.class).postCatchedException(ex);
                UserAppHelper.onAppError(errorMessage);
                try {
                    // The three-second wait gives the toast thread time to show. If interrupted,
                    // the interrupt flag is restored and shutdown continues.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                BaseActivityHelper.onKillProcess(UserAppHelper.curApp());
                UserAppHelper.LogD("killing self 1");
                // The log lines after this point, and System.exit, run only if killProcess
                // returns.
                Process.killProcess(Process.myPid());
                UserAppHelper.LogD("killing self 2");
                System.exit(0);
                UserAppHelper.LogD("killing self 3");

            }
        }
    }
}

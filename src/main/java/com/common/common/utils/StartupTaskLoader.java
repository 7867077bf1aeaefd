/*
 * Builds a task-project XML from asset files for one startup phase and passes it to TaskerManager
 * to load and run, logging progress and per-task timings. Each public run method names a phase.
 * buildTaskXml reads that phase's base template and fills its two placeholders with main and sub
 * task fragments, and runTasks loads the result and starts it. init and getContext separately keep
 * a weakly held context for other code.
 */
package com.common.common.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.common.tasker.ProjectListener;
import com.common.tasker.TaskMonitor;
import com.common.tasker.TaskerConfig;
import com.common.tasker.TaskerManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Map;

public class StartupTaskLoader {
    /**
     * Weak so the stored context can still be garbage collected; getContext then returns null.
     */
    private static WeakReference<Context> contextRef = null;

    private static String readAsset(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            AssetManager assets = context.getAssets();
            // Lines are appended without their line breaks, so the result is the whole file on one
            // line; a missing asset yields an empty string rather than an error.
            bufferedReader = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (FileNotFoundException unused) {
            // 资源文件不存在时返回空内容
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * projectName only labels the log lines. projectXml is the full project XML, turned into bytes with the
     * platform default charset. The project is loaded before start() is called.
     */
    private static void runTasks(final Context context, final String projectName, String projectXml) {
        TaskerConfig.setDebug(false);
        // The XML string is wrapped as an in-memory stream; the listener and monitor below only
        // log, tagged with projectName.
        TaskerManager.getInstance(context).loadProject(new ByteArrayInputStream(projectXml.getBytes()), new ProjectListener() {
            @Override
            public void onProjectStart() {
                LogUtil.logDebug("COM-TaskerDispatcher", "【Project】【" + projectName + "】Project is start.");
            }

            @Override
            public void onTaskFinish(String taskName) {
                LogUtil.logDebug("COM-TaskerDispatcher", "【Project】【" + projectName + "】Task *** " + taskName + " *** is finish.");
            }

            @Override
            public void onProjectFinish() {
                LogUtil.logDebug("COM-TaskerDispatcher", "【Project】【" + projectName + "】Project is finished.");
            }
        }, new TaskMonitor() {
            @Override
            public void onTasksCost(Map<String, Long> map) {
                StringBuilder sb = new StringBuilder();
                sb.append("【Monitor】【" + projectName + "】Tasks cost time detail as follow. \n");
                // Adds one line per task with its cost in milliseconds, e.g. a task taking 12 ms
                // adds "【Task】name ，cost time is 12(ms)".
                for (String taskName : map.keySet()) {
                    long longValue = map.get(taskName).longValue();
                    sb.append("【Task】");
                    sb.append(taskName);
                    sb.append(" ，cost time is ");
                    sb.append(longValue);
                    sb.append("(ms)\n");
                }
                LogUtil.logDebug("COM-TaskerDispatcher", sb.toString());
            }

            @Override
            public void onTotalCost(long costMs) {
                LogUtil.logDebug("COM-TaskerDispatcher", "【Monitor】【" + projectName + "】Tasks cost total time " + costMs + "(ms)");
            }
        });
        TaskerManager.getInstance(context).start();
    }

    private static String buildTaskXml(Context context, String type, String... strs) {
        // Asset names share this prefix, e.g. type "start" gives it_start_base.xml, it_start.xml
        // and it_start_sub.xml.
        String prefix = "it_" + type;

        // 读取基础模板，再把主任务和子任务的 xml 填入对应占位符
        String baseXml = readAsset(prefix + "_base.xml", context);

        StringBuilder mainBuilder = new StringBuilder();
        // Each non-empty extra name adds its own fragment before the phase's default, e.g. "x"
        // reads it_startx.xml ahead of it_start.xml.
        for (String str : strs) {
            if (!TextUtils.isEmpty(str)) {
                mainBuilder.append(readAsset(prefix + str + ".xml", context));
            }
        }
        // Missing fragments read as empty, so a placeholder can be replaced with nothing; if the
        // base template is missing, the whole result is empty.
        baseXml = baseXml.replace("<!--TASKS_MAIN_REPLACEMENT-->",
            mainBuilder.append(readAsset(prefix + ".xml", context)).toString());

        StringBuilder ioBuilder = new StringBuilder();
        // Sub fragments follow the same order with a _sub suffix and replace the second
        // placeholder.
        for (String str : strs) {
            if (!TextUtils.isEmpty(str)) {
                ioBuilder.append(readAsset(prefix + str + "_sub.xml", context));
            }
        }
        baseXml = baseXml.replace("<!--TASKS_SUB_REPLACEMENT-->",
            ioBuilder.append(readAsset(prefix + "_sub.xml", context)).toString());

        return baseXml;
    }

    public static void runStartTasks(Context context) {
        // The (String) null cast passes a one-element array holding null, which both loops skip,
        // so only the default fragments are used; an uncast null would make the array itself null.
        runTasks(context, "START", buildTaskXml(context, "start", (String) null));
    }

    public static void runLaunchTasks(Context context) {
        runTasks(context, "LAUNCH", buildTaskXml(context, "launch", (String) null));
    }

    public static void runAgreeTasks(Context context) {
        runTasks(context, "AGREE", buildTaskXml(context, "agree", (String) null));
    }

    public static void runResumeTasks(Context context) {
        runTasks(context, "RESUME", buildTaskXml(context, "resume", (String) null));
    }

    public static void runGameTasks(Context context) {
        // Logs under the label "game" in lower case, unlike the other phases.
        runTasks(context, "game", buildTaskXml(context, "game", (String) null));
    }


    /*
     * 保存 context 的弱引用，只在第一次调用时生效。
     * 其他代码需要context的话直接调用getContext()即可*/
    public static void init(Context context) {

        // Once set, contextRef is never replaced, even after its context has been collected and
        // getContext returns null.
        if (contextRef == null) {
            contextRef = new WeakReference(context);
        }
    }

    public static Context getContext() {
        WeakReference<Context> weakReference = contextRef;
        if (weakReference != null) {
            return weakReference.get();
        } else {
            return null;
        }
    }
}

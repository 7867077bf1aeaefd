/*
 * Parses a task project description into a TaskerProject and holds it for one run. loadProject
 * walks the XML start tags, creates each listed task class reflectively, sorts it into the main or
 * sub list, and stores the result. start takes the stored project and clears it, so each load runs
 * at most once.
 */
package com.common.tasker;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务调度入口：loadProject读入项目xml，start()开始执行刚读入的项目。
 * <pre>
 * &lt;project name="start"&gt;
 *     &lt;main&gt;&lt;task class="com.common.tasks.JniLoadTask"/&gt;...&lt;/main&gt;
 *     &lt;sub&gt;&lt;task class="..."/&gt;...&lt;/sub&gt;
 * &lt;/project&gt;
 * </pre>
 * main中的任务按顺序在UI线程执行，sub中的任务按顺序在后台线程执行。
 * task的name属性可选，默认取类名；找不到的任务类跳过。
 */
public class TaskerManager {
    private static TaskerManager sInstance;

    private TaskerProject mProject;

    /**
     * The context argument is not used; one instance serves the whole process.
     */
    public static synchronized TaskerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TaskerManager();
        }
        return sInstance;
    }

    public synchronized void loadProject(InputStream in, ProjectListener listener, TaskMonitor monitor) {
        List<Task> mainTasks = new ArrayList<>();
        List<Task> subTasks = new ArrayList<>();
        String name = "";
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            // Tasks that appear before any main or sub tag go into the main list.
            List<Task> current = mainTasks;
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("project".equals(tag)) {
                    // A missing name attribute becomes the string "null" through String.valueOf.
                    name = String.valueOf(parser.getAttributeValue(null, "name"));
                } else if ("main".equals(tag)) {
                    current = mainTasks;
                } else if ("sub".equals(tag)) {
                    current = subTasks;
                } else if ("task".equals(tag)) {
                    Task task = newTask(parser.getAttributeValue(null, "class"), parser.getAttributeValue(null, "name"));
                    if (task != null) {
                        current.add(task);
                    }
                }
            }
        } catch (Exception e) {
            // A parse error keeps the tasks read so far, and the project is still stored below, so
            // start runs the partial list.
            Log.e(TaskerProject.TAG, "load project failed", e);
        }
        mProject = new TaskerProject(name, mainTasks, subTasks, listener, monitor);
    }

    public void start() {
        TaskerProject project;
        synchronized (this) {
            project = mProject;
            mProject = null;
        }
        if (project != null) {
            project.start();
        }
    }

    private Task newTask(String className, String name) {
        try {
            Task task = (Task) Class.forName(className).newInstance();
            // Without a name attribute the simple class name is used, so
            // com.common.tasks.JniLoadTask becomes JniLoadTask. A class name without a dot stays
            // whole, because lastIndexOf returns -1 and substring starts at 0.
            task.mName = name != null ? name : className.substring(className.lastIndexOf('.') + 1);
            return task;
        } catch (Exception | LinkageError e) {
            Log.e(TaskerProject.TAG, "task " + className + " not found: " + e);
            return null;
        }
    }
}

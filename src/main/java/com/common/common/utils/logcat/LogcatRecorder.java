/*
 * Captures this process's logcat output on a background daemon thread, filters each line by
 * minimum level and optional tag, buffers accepted lines and pushes them to listeners. addListener
 * starts a recording when none is running; clear stops it by destroying the logcat process and
 * dropping the thread reference; saveToFile writes out the buffer. The reading thread compares
 * readThread with itself before adopting the process and before handling each line. A thread left
 * over from a stopped recording therefore ends on its own instead of mixing into a new one.
 */
package com.common.common.utils.logcat;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.common.common.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 读取本应用的logcat输出，按级别和tag过滤后交给监听者，并缓存本次录制的日志
 */
public class LogcatRecorder {

    private static final String TAG = "LogcatRecorder";

    /**
     * 日志来源命令，默认读取本进程的logcat（-v time 格式："MM-DD HH:MM:SS.mmm D/Tag( pid): msg"）
     */
    static String[] logcatCommand = {"logcat", "-v", "time", "--pid=" + Process.myPid()};

    private static LogcatRecorder instance;

    private final Context context;
    /**
     * CopyOnWriteArrayList lets clear() empty the listeners while the reading thread is iterating
     * them, without a ConcurrentModificationException.
     */
    private final List<LogcatListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by its own monitor, because the reading thread appends to it while saveToFile reads
     * and clears it from another thread.
     */
    private final List<String> lines = new ArrayList<>();
    // 级别字母，与LogcatView的级别名首字母一致：V D I W E
    private volatile String level = "V";
    /**
     * Volatile, like level, so the reading thread applies a new filter from the next line it
     * reads.
     */
    private volatile String tag = "";
    /**
     * Set only by a reading thread that is still the current one, and destroyed by clear();
     * destroying it ends the blocking readLine.
     */
    private java.lang.Process process;
    private volatile Thread readThread;

    public interface LogcatListener {
        void onLog(String log);
    }

    private LogcatRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LogcatRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatRecorder(context);
        }
        return instance;
    }

    /**
     * @param levelName Verbose、Debug、Info、Warn、Error 之一
     */
    public void setLevel(String levelName) {
        // Keeps only the first letter, upper-cased, so "Warn" or "warn" become "W". Null or empty
        // resets to "V", which passes every level.
        level = TextUtils.isEmpty(levelName) ? "V" : levelName.substring(0, 1).toUpperCase();
    }

    /**
     * @param tag 为空时不过滤tag
     */
    public void setTag(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    /**
     * 添加监听，未在读取时开始新的录制（清空上次录制缓存的日志）并读取日志
     */
    public synchronized void addListener(LogcatListener listener) {
        listeners.add(listener);
        // A second listener joins the running recording without clearing the buffer or starting
        // another thread.
        if (readThread == null) {
            synchronized (lines) {
                lines.clear();
            }
            readThread = new Thread(this::readLogcat, "LogcatRecorder");
            readThread.setDaemon(true);
            readThread.start();
        }
    }

    /**
     * 停止读取并移除监听；缓存的日志留到保存或下次录制开始
     */
    public synchronized void clear() {
        listeners.clear();
        if (process != null) {
            process.destroy();
            process = null;
        }
        // Nulling readThread makes the reading thread's identity checks fail, so it drops any line
        // still in flight and leaves its loop.
        readThread = null;
    }

    /**
     * 保存缓存的日志到应用私有目录，保存后清空缓存
     * @return 保存的文件，失败时为null
     */
    public File saveToFile() {
        // Prefers the app's external files directory and falls back to internal files when that is
        // unavailable. The millisecond timestamp keeps successive saves from overwriting each
        // other.
        File file = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(),
                "logcat_" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(file)) {
            synchronized (lines) {
                for (String line : lines) {
                    writer.write(line);
                    writer.write('\n');
                }
                // The buffer is cleared only after every line was written. If opening or writing
                // the file throws, the lines stay for another try.
                lines.clear();
            }
            LogUtil.logDebug(TAG, "saveToFile:" + file.getAbsolutePath());
            return file;
        } catch (Exception e) {
            LogUtil.logError(TAG, "saveToFile failed:" + e.getMessage());
            return null;
        }
    }

    private void readLogcat() {
        // The thread keeps its own reference so it can tell whether it is still the recording that
        // addListener last set up.
        Thread self = Thread.currentThread();
        java.lang.Process p;
        try {
            p = Runtime.getRuntime().exec(logcatCommand);
        } catch (Exception e) {
            LogUtil.logError(TAG, "logcat start failed:" + e.getMessage());
            // Releases the slot only if no newer recording has already taken it, so a later
            // addListener can start a fresh thread.
            synchronized (this) {
                if (readThread == self) {
                    readThread = null;
                }
            }
            return;
        }
        // If clear() or a newer addListener ran while exec was starting, the new process is
        // destroyed right away rather than left running.
        synchronized (this) {
            if (readThread != self) {
                p.destroy();
                return;
            }
            process = p;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            // readLine returns null once the destroyed process closes its output, which also ends
            // the loop.
            while (readThread == self && (line = reader.readLine()) != null) {
                // A line read after a stop belongs to the stopped recording: drop it.
                synchronized (this) {
                    if (readThread == self && accept(line)) {
                        synchronized (lines) {
                            lines.add(line);
                        }
                        for (LogcatListener listener : listeners) {
                            listener.onLog(line);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "logcat read failed:" + e.getMessage());
        }
    }

    /**
     * 级别不低于所选级别，且tag为空或与日志tag相同
     */
    boolean accept(String line) {
        // "MM-DD HH:MM:SS.mmm L/Tag( pid): msg"
        int slash = line.indexOf('/');
        // A line without a level prefix, such as a "--------- beginning of main" separator, has no
        // slash and is rejected.
        if (slash < 1) {
            return false;
        }
        String lineLevel = line.substring(slash - 1, slash);
        // Levels compare by position in "VDIWE". With level "W" (index 3), an "E" line (4) passes
        // and a "D" line (1) is dropped.
        if ("VDIWE".indexOf(lineLevel) < "VDIWE".indexOf(level)) {
            return false;
        }
        if (TextUtils.isEmpty(tag)) {
            return true;
        }
        // The tag runs from after the slash to the '(' before the pid, or to ':' when there is no
        // '('. For "D/MyTag( 123): hi" the trimmed tag is "MyTag", and it must equal the filter
        // exactly.
        int end = line.indexOf('(', slash);
        if (end < 0) {
            end = line.indexOf(':', slash);
        }
        return end > slash && tag.equals(line.substring(slash + 1, end).trim());
    }
}

/*
 * Detects main-thread blocks by treating successive println calls as the start and end marks of
 * each dispatched message. A start mark records wall and thread time and has the StackSampler
 * snapshot the main thread's stack every 300 ms on its own thread. An end mark stops sampling. For
 * blocks over 200 ms with at least one sample, it builds a BlockInfo and picks a suspect frame.
 * Blocks over 5 s that have a suspect frame are saved through LogReporter as an anr log.
 */
package app.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import app.stats.LogReporter;

import app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通过 Looper Printer 来实现的主线程阻塞检测
 */
public class LooperBlockMonitor implements Printer {
    public long wallStartTime = 0L;
    public long threadStartTime = 0L;
    /**
     * Flipped on every call whatever the log text says, so calls must arrive strictly in start/end
     * pairs.
     */
    public boolean inBlock = false;
    public StackSampler sampler = new StackSampler();

    /**
     * The sampler's handler stays null until its thread's looper is ready, and until then println
     * skips sampling.
     */
    public LooperBlockMonitor() {
        // 启动采样线程
        if (sampler.thread == null) {
            sampler.thread = new MonitorThread(sampler, "BlockMonitor");
            sampler.thread.start();
        }
    }

    @Override
    public void println(String log) {
        long wallTime = System.currentTimeMillis();
        if (!inBlock) {
            // 标记为进入耗时代码块
            wallStartTime = wallTime;
            threadStartTime = SystemClock.currentThreadTimeMillis();
            this.inBlock = true;
            // 打开堆栈采样
            if (sampler.handler != null && !sampler.running.get()) {
                sampler.running.set(true);
                // Removing first leaves a single pending sample chain; the first snapshot comes
                // 300 ms after the start.
                sampler.handler.removeCallbacks(sampler.sampleTask);
                sampler.handler.postDelayed(sampler.sampleTask, 300);
            }
        } else {
            long threadTime = SystemClock.currentThreadTimeMillis();
            // 标记为退出阻塞代码块
            this.inBlock = false;
            // 只报告超过 200 毫秒的代码块
            if (wallTime - wallStartTime > 200) {
                // Only samples stamped strictly inside the block count. The first is taken about
                // 300 ms in, so a 250 ms block passes the 200 ms check but normally ends here with
                // no samples.
                ArrayList<String> stackList = sampler.collectSamples(wallStartTime, wallTime);
                if (stackList.size() > 0) {
                    BlockInfo blockInfo = new BlockInfo();
                    blockInfo.duration = wallTime - wallStartTime;
                    // Thread time well below wall time, e.g. 6000 ms wall against 150 ms thread,
                    // means the thread mostly waited rather than ran.
                    blockInfo.threadDuration = threadTime - threadStartTime;
                    blockInfo.startTime = wallStartTime;
                    blockInfo.endTime = wallTime;
                    blockInfo.stackList = stackList;
                    blockInfo.header.append("time").append(" = ").append(blockInfo.duration).append("\n")
                            .append("thread-time").append(" = ").append(blockInfo.threadDuration).append("\n")
                            .append("time-start").append(" = ").append(blockInfo.startTime).append("\n")
                            .append("time-end").append(" = ").append(blockInfo.endTime).append("\n");
                    // 拼接采样到的堆栈
                    if (blockInfo.stackList != null && !blockInfo.stackList.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (String stack : blockInfo.stackList) {
                            sb.append(stack);
                            sb.append("\n");
                        }
                        blockInfo.stackText = sb;
                    }
                    // Used only by the one-time process-name lookup below, so MonitorConfig's
                    // context must be set before then.
                    Context context = MonitorConfig.Holder.instance.context;
                    // 可疑原因：第一个非空堆栈中属于本进程的帧，找不到时取栈顶
                    String reason = "";
                    // Only the first non-empty stack is examined, frame by frame from the top.
                    // With process name com.demo, the frame
                    // com.demo.MainActivity.onCreate(MainActivity.java:42) gives
                    // MainActivity.java:42. If all stacks are empty, reason stays empty and
                    // nothing is reported.
                    outer:
                    for (String stack : blockInfo.stackList) {
                        if (TextUtils.isEmpty(stack)) {
                            continue;
                        }
                        String[] lines = stack.split("\n");
                        for (String line : lines) {
                            // The flag is set before the lookup, so a process with no matching
                            // entry keeps a null name and is never looked up again.
                            if (!StackLineParser.processNameResolved) {
                                StackLineParser.processNameResolved = true;
                                // 当前 app 所在进程
                                int pid = android.os.Process.myPid();
                                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                                String processName = null;
                                if (appProcesses != null && !appProcesses.isEmpty()) {
                                    for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses) {
                                        if (processInfo != null && processInfo.pid == pid) {
                                            processName = processInfo.processName;
                                            break;
                                        }
                                    }
                                }
                                StackLineParser.processName = processName;
                            }
                            // A frame counts as our own when its class name starts with the
                            // process name; with no name found, none does.
                            if (StackLineParser.processName != null && line.startsWith(StackLineParser.processName)) {
                                reason = StackLineParser.extractText(line);
                            } else {
                                reason = null;
                            }

                            if (reason != null) {
                                break outer;
                            }
                        }
                        reason = StackLineParser.extractText(lines[0]);
                        break;
                    }
                    blockInfo.reason = reason;
                    // For example, a 6200 ms block with reason MainActivity.java:42 is saved,
                    // while a 4800 ms one is dropped.
                    if (!TextUtils.isEmpty(blockInfo.reason) && blockInfo.duration > 5000) {
                        // reason 不为空且 duration 大于 5000(5s) 才视为 anr
                        JSONObject reportData = LogReporter.getInstance().buildCommonParams();
                        try {
                            JSONObject attr = new JSONObject();
                            attr.put("anr_duration", blockInfo.duration);
                            attr.put("anr_start_date", blockInfo.startTime);
                            attr.put("anr_end_date", blockInfo.endTime);
                            attr.put("anr_stack_info", blockInfo.stackText.toString());
                            reportData.put("log_type", "anr");
                            reportData.put("attr", attr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saved even when filling the JSON threw.
                        LogReporter.getInstance().saveLog(reportData);
                        LogUtil.log("---" + LogReporter.getInstance().loadLogs());

                    }
                }
            }
            // 停止堆栈采样
            if (sampler.handler != null && sampler.running.get()) {
                sampler.running.set(false);
                sampler.lastStack = null;
                sampler.handler.removeCallbacks(sampler.sampleTask);
            }
        }
    }
}

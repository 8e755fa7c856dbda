/*
 * Stack-line helpers plus the process name that LooperBlockMonitor caches here once per process to
 * spot its own frames.
 */
package app.anr;

public final class StackLineParser {
    public static String processName;
    public static boolean processNameResolved;

    /**
     * 提取堆栈行中括号内的内容，没有括号时原样返回：
     * 输入:
     *  "at android.app.Activity.dispatchTouchEvent(Activity.java:3069)"
     * 输出:
     *  "Activity.java:3069"
     */
    public static String extractText(String line) {
        int start = line.indexOf('(');
        int end = line.indexOf(')');
        // Uses the first '(' and the first ')' in the line.
        if (start >= 0 && end >= 0) {
            line = line.substring(start + 1, end);
        }
        return line;
    }
}

/*
 * Holds one detected main-thread block: wall and thread-time durations, start and end times, the
 * sampled stacks and the text built from them. toString joins the header and the stack text with
 * one newline.
 */
package app.anr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class BlockInfo {

    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINESE);

    public long duration;
    public long threadDuration;
    public long startTime;
    public long endTime;
    public ArrayList<String> stackList = new ArrayList<>();
    public StringBuilder header = new StringBuilder();
    public StringBuilder stackText = new StringBuilder();
    public String reason;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(header.toString()).append("\n");
        sb.append(stackText.toString());
        return sb.toString();
    }
}

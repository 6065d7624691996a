package app.math;

import core.ListBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.TreeMap;

import parsing.SubtitleParseException;
import subtitles.Caption;
import subtitles.SubtitleStyle;
import subtitles.SubtitleTime;

/**
 * The entry readers of AppHelper.parseSubtitle: ASS style and dialogue lines, and whole SRT files.
 */
public final class SubtitleFormats {

    /**
     * One "Style:" entry of the ASS styles section. Captions use a style only by its id, so only
     * the Name field is read; index, isASS and warnings are those of the caller's line.
     */
    public static SubtitleStyle parseStyleForASS(String[] line, String[] styleFormat, int index, boolean isASS, String warnings) {
        String name = "";
        for (int i = 0; i < styleFormat.length && i < line.length; i++) {
            if (styleFormat[i].trim().equalsIgnoreCase("Name")) {
                name = line[i].trim();
            }
        }
        return new SubtitleStyle(name);
    }

    /**
     * One "Dialogue:" entry of the ASS events section, its values named by the Format line. Times
     * are scaled by the script's Timer percentage (100 keeps them); a style name missing from the
     * styles section is warned about and leaves the caption without style.
     */
    public static Caption parseDialogueForASS(String[] line, String[] dialogueFormat, float timer, ListBinding tto) {
        Caption caption = new Caption();
        for (int i = 0; i < dialogueFormat.length && i < line.length; i++) {
            String field = dialogueFormat[i].trim();
            String value = line[i].trim();
            if (field.equalsIgnoreCase("Style")) {
                caption.style = (SubtitleStyle) ((Hashtable) tto.styles).get(value);
                if (caption.style == null) {
                    tto.warnings = (String) tto.warnings + "undefined style: " + value + "\n\n";
                }
            } else if (field.equalsIgnoreCase("Start")) {
                caption.start = new SubtitleTime(assMillis(value, timer));
            } else if (field.equalsIgnoreCase("End")) {
                caption.end = new SubtitleTime(assMillis(value, timer));
            } else if (field.equalsIgnoreCase("Text")) {
                // Override blocks such as {\i1} are dropped; \N and \n break the line, \h is a space.
                caption.content = value.replaceAll("\\{[^}]*\\}", "")
                        .replace("\\N", "\n").replace("\\n", "\n").replace("\\h", " ");
            }
        }
        return caption;
    }

    /**
     * An ASS time "h:mm:ss.cc" (centiseconds) in milliseconds, at the given Timer percentage.
     */
    private static int assMillis(String value, float timer) {
        String[] hms = value.split(":");
        String[] secs = hms[2].split("\\.");
        long millis = Integer.parseInt(hms[0].trim()) * 3600000L + Integer.parseInt(hms[1]) * 60000L
                + Integer.parseInt(secs[0]) * 1000L + (secs.length > 1 ? Integer.parseInt(secs[1]) * 10L : 0L);
        return Math.round(millis * (100.0f / timer));
    }

    /**
     * A whole SRT file: numbered cues of a "start --> end" line and text lines up to a blank line.
     * Captions are keyed by start time like the ASS ones, equal starts bumped 1 ms at a time.
     */
    public static ListBinding parseSrt(InputStream in) throws SubtitleParseException, IOException {
        ListBinding subs = new ListBinding(20);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        try {
            int lineNumber = 1;
            String line = br.readLine();
            while (line != null) {
                if (!line.contains("-->")) {
                    line = br.readLine();
                    lineNumber++;
                    continue;
                }
                String[] times = line.split("-->");
                Caption caption = new Caption();
                try {
                    caption.start = new SubtitleTime(srtMillis(times[0]));
                    // Anything after the end time (cue position) is ignored.
                    caption.end = new SubtitleTime(srtMillis(times[1].trim().split("\\s+")[0]));
                } catch (RuntimeException e) {
                    throw new SubtitleParseException("Bad SRT time line " + lineNumber + ": " + line, e);
                }
                StringBuilder text = new StringBuilder();
                line = br.readLine();
                lineNumber++;
                while (line != null && !line.trim().isEmpty()) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(line.trim());
                    line = br.readLine();
                    lineNumber++;
                }
                caption.content = text.toString();
                int key = caption.start.millis;
                while (((TreeMap) subs.captions).containsKey(key)) {
                    key++;
                }
                ((TreeMap) subs.captions).put(key, caption);
            }
            subs.finish();
        } finally {
            in.close();
        }
        return subs;
    }

    /**
     * An SRT time "hh:mm:ss,mmm" (a dot is taken for the comma too) in milliseconds.
     */
    private static int srtMillis(String value) {
        String[] parts = value.trim().split("[:,.]");
        return Integer.parseInt(parts[0]) * 3600000 + Integer.parseInt(parts[1]) * 60000
                + Integer.parseInt(parts[2]) * 1000 + Integer.parseInt(parts[3]);
    }
}

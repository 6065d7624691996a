package common;

import android.util.Xml;

import core.ListBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import parsing.SubtitleParseException;
import subtitles.Caption;
import subtitles.SubtitleStyle;
import subtitles.SubtitleTime;

/**
 * The timed-text reader of AppHelper.parseSubtitle.
 */
public final class CompatHelpers {

    /**
     * A timed-text (TTML) file: every {@code <style xml:id>} becomes a style and every {@code <p>}
     * with begin and end (or dur) a caption, its {@code <br/>} as line breaks. Captions are keyed
     * by start time like the other formats, equal starts bumped 1 ms at a time.
     */
    public static ListBinding parseTimedText(InputStream in) throws SubtitleParseException, IOException {
        ListBinding subs = new ListBinding(20);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            Caption caption = null;
            StringBuilder text = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = event == XmlPullParser.START_TAG || event == XmlPullParser.END_TAG ? localName(parser.getName()) : null;
                if (event == XmlPullParser.START_TAG && tag.equals("style")) {
                    String id = parser.getAttributeValue(null, "xml:id");
                    if (id != null) {
                        ((Hashtable) subs.styles).put(id, new SubtitleStyle(id));
                    }
                } else if (event == XmlPullParser.START_TAG && tag.equals("p")) {
                    caption = new Caption();
                    String begin = parser.getAttributeValue(null, "begin");
                    String end = parser.getAttributeValue(null, "end");
                    String dur = parser.getAttributeValue(null, "dur");
                    if (begin == null || (end == null && dur == null)) {
                        throw new SubtitleParseException("TTML <p> without timing at line " + parser.getLineNumber());
                    }
                    int start = timeMillis(begin);
                    caption.start = new SubtitleTime(start);
                    caption.end = new SubtitleTime(end != null ? timeMillis(end) : start + timeMillis(dur));
                    String style = parser.getAttributeValue(null, "style");
                    if (style != null) {
                        caption.style = (SubtitleStyle) ((Hashtable) subs.styles).get(style);
                    }
                    text = new StringBuilder();
                } else if (event == XmlPullParser.START_TAG && tag.equals("br") && text != null) {
                    text.append('\n');
                } else if (event == XmlPullParser.TEXT && text != null) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && tag.equals("p") && caption != null) {
                    caption.content = text.toString().trim();
                    int key = caption.start.millis;
                    while (((TreeMap) subs.captions).containsKey(key)) {
                        key++;
                    }
                    ((TreeMap) subs.captions).put(key, caption);
                    caption = null;
                    text = null;
                }
            }
            subs.finish();
        } catch (XmlPullParserException | NumberFormatException e) {
            throw new SubtitleParseException("Not a readable TTML file", e);
        } finally {
            in.close();
        }
        return subs;
    }

    private static String localName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }

    /**
     * A TTML time: clock time "hh:mm:ss", "hh:mm:ss.fff" or "hh:mm:ss:ff" (frames at TTML's default
     * 30 per second), or an offset such as "1.5s", "500ms", "2m", "1h".
     */
    private static int timeMillis(String value) {
        String v = value.trim();
        if (v.contains(":")) {
            String[] parts = v.split(":");
            double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
            if (parts.length > 3) {
                seconds += Double.parseDouble(parts[3]) / 30.0;
            }
            return (int) Math.round(seconds * 1000.0);
        }
        if (v.endsWith("ms")) {
            return (int) Math.round(Double.parseDouble(v.substring(0, v.length() - 2)));
        }
        double number = Double.parseDouble(v.substring(0, v.length() - 1));
        switch (v.charAt(v.length() - 1)) {
            case 'h':
                return (int) Math.round(number * 3600000.0);
            case 'm':
                return (int) Math.round(number * 60000.0);
            case 's':
                return (int) Math.round(number * 1000.0);
            default:
                throw new NumberFormatException("Unknown TTML time: " + value);
        }
    }
}

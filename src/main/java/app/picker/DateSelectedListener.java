package app.picker;

import java.util.Date;

/**
 * Listener of the date picker: called with the date the user confirmed.
 */
public interface DateSelectedListener {
    void onDateSelected(Date date);
}

package app.picker.widget;

/** How the picker draws the divider of the selected row: across the width, around the text, or as a circle. */
public enum DividerType {
    FILL,
    WRAP,
    CIRCLE
}

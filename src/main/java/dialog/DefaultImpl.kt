package dialog

/**
 * The instance Defaults, Placeholder and Sentinel each keep as DEFAULT; no caller reads any member
 * of it.
 */
class DefaultImpl

package payconfig;

/**
 * The per-merchant switches of the pay config. Numbers from the server come as strings and are
 * parsed by the reader.
 */
public final class PayConfigItem {
    /** Channel order tried by PayChannelResolver, a permutation of "123". */
    public String channelOrder;
    /** How the pay intent is sent: "1" by device, "2" SEND action, "3" chooser. */
    public String channelType;
    public boolean enabled;
    /** Watches the activity result through Instrumentation (API 34 and up). */
    public boolean monitorEnabled;
    public boolean detectSystemSetting;
    public boolean fallbackEnabled;
    /** Back is reported as "disable_backpress" within the launch timeout. */
    public boolean disableBackPress;
    public boolean retryOnCancel;
    public boolean closeOnCancel;
    /** Heartbeat interval and timeout in ms, as strings. */
    public String pollInterval;
    public String pollTimeout;

    /** Guide delay after a detection (OrderLambda, ResultLambda). */
    public DetectDelay detectDelay = new DetectDelay();

    /** Page-type rules of the guide detection (StateLambda falls back to a new one when null). */
    public ExtraConfig extraConfig;
}

package pay;

/**
 * The DyPay guide settings read by AppHelper.parseGuideConfig. The no-argument form holds the
 * defaults that parseGuideConfig falls back to for each missing field.
 */
public final class PayInfoData {
    public final int strategy;
    public final long firstGuideDelayMs;
    public final long guideIntervalSeconds;
    public final String payTitle;
    public final String payDesc;
    public final String signTitle;
    public final String signDesc;

    public PayInfoData(int strategy, long firstGuideDelayMs, long guideIntervalSeconds, String payTitle,
                       String payDesc, String signTitle, String signDesc) {
        this.strategy = strategy;
        this.firstGuideDelayMs = firstGuideDelayMs;
        this.guideIntervalSeconds = guideIntervalSeconds;
        this.payTitle = payTitle;
        this.payDesc = payDesc;
        this.signTitle = signTitle;
        this.signDesc = signDesc;
    }

    public PayInfoData() {
        this(0, 0L, 86400L, "请确认打开抖音完成支付", "抖音支付，过亿人都在用", "请确认打开抖音完成签约", "");
    }
}

package bridge;

/**
 * What a pay-config (login) request to the pay server names: app id, merchant id and the order,
 * and the scene that asks (set when it is not the first launch).
 */
public final class LoginInfo {
    public final String appId;
    public final String merchantId;
    public final String orderNo;
    public String scene = "";

    public LoginInfo(String appId, String merchantId, String orderNo) {
        this.appId = appId;
        this.merchantId = merchantId;
        this.orderNo = orderNo;
    }
}

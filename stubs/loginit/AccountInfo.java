package loginit;

/**
 * Stand-in for the init config of ByteDance's ToB AppLog SDK (no registry serves that SDK): only
 * the app id the pay SDK's ToBAppLogImpl sets.
 */
public class AccountInfo {
    public int appId;
}

package unnamed;

/**
 * One rule of the VIP-gift rules list (JSON in prefs): for devices whose id ends in {@code code},
 * {@code first} is the day rule and {@code second} the daily-launch rule (VipGiftChecker).
 */
public class VipGiftRule {
    public String code;
    public Integer first;
    public Integer second;
}

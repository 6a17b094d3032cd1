package unnamed;

/**
 * The server's gift settings, stored by MainServiceImpl.
 */
public class VipGiftBean {

    public String primaryValue;

    public String secondaryValue;

    public String tertiaryValue;

    public String quaternaryValue;

    public String extraValue;

    public int prefInt;

    public boolean prefEnabled;
}

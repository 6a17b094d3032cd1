package unnamed;

/**
 * A user's item sent to the server (ApiRequestManager.postWithParams / postWithHeader).
 */
public class ItemAction {

    public String id;

    public String type;

    public String name;

    public String code;

    public String source;

    public String extra;

    public String data;
}

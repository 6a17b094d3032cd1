package unnamed;

/**
 * The signed-in user as the server returns it (parsed with fastjson by UserManager).
 */
public class UserInfo {

    public String id;

    public String userName;
}
